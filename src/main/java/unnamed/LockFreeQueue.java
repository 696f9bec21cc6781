/*
 * Queue that forwards to a kotlinx LockFreeTaskQueueCore held in _cur, starting with capacity 8;
 * when a core reports it can no longer serve a call, the method swaps in core.next() by
 * compare-and-set and retries, and a lost swap only means another thread already moved on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class LockFreeQueue<E> {

    /**
     * Bound to the field name "_cur", which must stay volatile; renaming it or dropping volatile
     * makes newUpdater fail when the class loads.
     */
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        this._cur = new LockFreeTaskQueueCore<>(8, singleConsumer);
    }

    public final boolean addLast(E element) {
        while (true) {
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) this._cur;
            int status = core.addLast(element);
            // Status 0 returns true and 2 returns false; 1 moves to the next core and retries, and
            // any other status retries on the same core.
            if (status == 0) {
                return true;
            }
            if (status != 1) {
                if (status == 2) {
                    return false;
                }
            } else {
                CUR_UPDATER.compareAndSet(this, core, core.next());
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) this._cur;
            if (core.close()) {
                return;
            }
            CUR_UPDATER.compareAndSet(this, core, core.next());
        }
    }

    public final int getSize() {
        return ((LockFreeTaskQueueCore) this._cur).getSize();
    }

    public final E removeFirst() {
        while (true) {
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) this._cur;
            E e = (E) core.removeFirstOrNull();
            // REMOVE_FROZEN is a sentinel and is never returned; anything else, including null,
            // goes to the caller.
            if (e != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return e;
            }
            CUR_UPDATER.compareAndSet(this, core, core.next());
        }
    }
}
