package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The live data a view model keeps its screen state in. */
/** The live data a view model keeps its screen state in (which view shows). */
public class StateLiveData<T> extends MutableLiveData<T> {
}
