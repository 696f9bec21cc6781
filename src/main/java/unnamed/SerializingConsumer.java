/*
 * Relay wrapper that passes values to a downstream relay one at a time when accept is called from
 * several threads. Subscriptions and hasObservers go straight to the downstream. The emitting flag
 * and the queue, guarded by this object's monitor, let one caller deliver while the others only
 * enqueue.
 */
package unnamed;

import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observer;

public final class SerializingConsumer<T> extends Relay<T> {
    public final Relay<T> downstream;
    public boolean emitting;
    public LinkedArrayBuffer<T> queue;

    public SerializingConsumer(Relay<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.downstream.subscribe(observer);
    }

    @Override
    public boolean hasObservers() {
        return this.downstream.hasObservers();
    }

    @Override
    public void accept(T t) {
        LinkedArrayBuffer<T> localQueue;
        synchronized (this) {
            // Another caller is delivering, so the value goes into a lazily created buffer with
            // node size 4, and that caller will send it.
            if (this.emitting) {
                localQueue = this.queue;
                if (localQueue == null) {
                    localQueue = new LinkedArrayBuffer<>(4);
                    this.queue = localQueue;
                }
                localQueue.add(t);
                return;
            }
            this.emitting = true;
        }
        // Delivery happens outside the lock so a slow downstream does not block callers that only
        // queue.
        this.downstream.accept(t);
        // Drain values queued by concurrent callers until no more are left
        while (true) {
            synchronized (this) {
                localQueue = this.queue;
                // The flag is cleared only here, under the lock with the queue found empty, so a
                // value queued just before is not left behind; values keep their arrival order.
                if (localQueue == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            Relay<T> subject = this.downstream;
            // Each node holds capacity values and links to the next node in its last slot. A null
            // slot ends a partly filled node.
            for (Object[] head = localQueue.head; head != null; head = (Object[]) head[head.length - 1]) {
                for (int i = 0; i < head.length - 1; i = i + 1) {
                    Object t2 = head[i];
                    if (t2 == null) {
                        break;
                    }
                    subject.accept((T) t2);
                }
            }
        }
    }
}
