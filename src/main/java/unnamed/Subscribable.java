package unnamed;

import io.reactivex.Observer;

/**
 * Single-method contract: callers pass the observer that receives the data.
 */
public interface Subscribable<T> {
    /**
     * Subscribe to a source of data.
     *
     * @param observer The observer.
     */
    void subscribe(Observer<T> observer);
}
