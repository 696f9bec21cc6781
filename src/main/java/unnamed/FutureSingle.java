/*
 * Delivers the result of a Future to one Subscriber as a single value followed by completion.
 * subscribeActual first hands a DelayedSingleSubscription to the subscriber and then blocks on the
 * future. It then reads the subscription's integer state to decide whether to emit at once, store
 * the value or drop it. A failure, timeout or null result is sent as onError unless the
 * subscription is in state 4.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import org.reactivestreams.Subscriber;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle<T> extends AbstractSubscriberBase<T>
{
    public final Future<? extends T> future;

    private final long timeout;

    private final TimeUnit unit;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit)
    {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber)
    {
        DelayedSingleSubscription<T> propagation = new DelayedSingleSubscription<T>(subscriber);
        subscriber.onSubscribe(propagation);

        // A null unit selects the untimed get(), so the timeout value is ignored; an elapsed
        // timeout arrives in the catch as a TimeoutException.
        T convertedValue;
        try
        {
            // Blocks the subscribing thread until the future completes, fails or the timeout elapses.
            convertedValue = unit != null ? future.get(timeout, unit) : future.get();
        }
        catch (Throwable t) 
        {
            Exceptions.throwIfFatal(t);
            // 4 is the cancelled state
            if (propagation.get() != 4) 
            {
                subscriber.onError(t);
            }
            return;
        }
        if (convertedValue == null)
        {
            subscriber.onError(new NullPointerException("The future returned null"));
            return;
        }

        // State 8 is fused and empty, 2 means requested without a value yet
        for (;;)
        {
            int s = propagation.get();
            if (s == 8) 
            {
                propagation.setValue(convertedValue);
                propagation.lazySet(16);
                Subscriber<? super T> downstream = propagation.actual;
                downstream.onNext(convertedValue);
                if (propagation.get() != 4) 
                {
                    downstream.onComplete();
                }
                return;
            }
            else
            if ((s & ~2) != 0)
            {
                // States 1, 3 and 16 are the ones this method leaves after storing or emitting, so
                // any bit besides 2 means the value is already handled or cancelled.
                return;
            }
            else
            if (s == 2) 
            {
                propagation.lazySet(3);
                Subscriber<? super T> downstream = propagation.actual;
                downstream.onNext(convertedValue);
                if (propagation.get() != 4) 
                {
                    downstream.onComplete();
                }
                return;
            }

            propagation.setValue(convertedValue);
            // With no request yet, the value is stored and state 1 marks it as held. If another
            // thread changed the state first, the compare-and-set fails and the loop reads the
            // state again.
            if (propagation.compareAndSet(0, 1)) 
            {
                return;
            }
            if (propagation.get() == 4) 
            {
                // A cancel arrived while the value was being stored, so the stored value is
                // released.
                propagation.setValue(null);
                return;
            }
        }
    }

}
