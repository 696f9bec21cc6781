package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The live data a view model keeps the panel to show in. */
public class MutableViewStateLiveData<T> extends MutableLiveData<T> {
}
