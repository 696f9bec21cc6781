package unnamed;

import androidx.lifecycle.MediatorLiveData;

/** The live data a view model keeps the panel to show in. */
public class MutableViewStateLiveData<T> extends MediatorLiveData<T> {
}
