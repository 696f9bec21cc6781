package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The live data a view model posts its events and states on. The values it carries are mostly
 * one-shot Event wrappers, so an observer that attaches late still gets the last one exactly once.
 */
public class LiveEvent<T> extends MutableLiveData<T> {
    public LiveEvent() {
    }
}
