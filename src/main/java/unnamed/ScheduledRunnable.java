/*
 * Wraps a Runnable for scheduling and tracks its lifecycle in three atomic slots. Slot 0 holds the
 * parent DisposableContainer, slot 1 the Future, and slot 2 the thread currently running the task.
 * The marker objects record whether the task finished or was disposed, and compareAndSet loops let
 * run, setFuture and dispose race without losing a transition.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

public final class ScheduledRunnable extends AtomicReferenceArray<Object>
        implements Runnable, Callable<Object>, Disposable {
    private static final long serialVersionUID = -6120223772001106981L;
    public final Runnable task;
    public static final Object PARENT_DISPOSED = new Object();
    public static final Object SYNC_DISPOSED = new Object();
    public static final Object ASYNC_DISPOSED = new Object();
    public static final Object FINISHED = new Object();


    public ScheduledRunnable(Runnable task, DisposableContainer parent) {
        super(3);
        this.task = task;
        // Slot 0 starts as the parent. It later becomes FINISHED after a run or PARENT_DISPOSED
        // after dispose.
        lazySet(0, parent);
    }

    /**
     * If dispose came before the future was attached, the future is cancelled here. It is
     * interrupted only when the dispose came from another thread. After the task finishes, the
     * future is ignored.
     */
    public void setFuture(Future<?> f) {
        for (;;) {
            Object o = get(1);
            if (o == FINISHED) {
                return;
            }
            if (o == SYNC_DISPOSED) {
                f.cancel(false);
                return;
            }
            if (o == ASYNC_DISPOSED) {
                f.cancel(true);
                return;
            }
            if (compareAndSet(1, o, f)) {
                return;
            }
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        // Records the running thread so dispose can tell whether it is called from inside the
        // task.
        lazySet(2, Thread.currentThread());

        Runnable r = task;
        try {
            r.run();
        } catch (Throwable e) {
            // Throwables from the task are reported through ActivityHelper rather than rethrown.
            ActivityHelper.reportError(e);
        } finally {
            lazySet(2, null);
            Object o = get(0);
            // Unless already disposed, marks the parent slot FINISHED and removes itself from the
            // parent. The CAS makes only one of run and dispose do the removal.
            if (o != PARENT_DISPOSED && compareAndSet(0, o, FINISHED)) {
                    if (o != null) {
                        ((DisposableContainer)o).delete(this);
                    }
            }

            // Marks the future slot FINISHED unless a dispose already claimed it.
            for (;;) {
                o = get(1);
                if (o == SYNC_DISPOSED || o == ASYNC_DISPOSED) {
                    break;
                }
                if (compareAndSet(1, o, FINISHED)) {
                    break;
                }
            }
        }
    }

    @Override
    public void dispose() {
        for (;;) {
            Object o = get(1);
            if (o == FINISHED

                || o == SYNC_DISPOSED
                || o == ASYNC_DISPOSED) {
                break;
            }
            // Disposing from inside the task uses SYNC_DISPOSED and cancels without interrupt. Any
            // other thread uses ASYNC_DISPOSED and interrupts.
            boolean async = get(2) != Thread.currentThread();
            Object d = async ? ASYNC_DISPOSED : SYNC_DISPOSED;

            if (compareAndSet(1, o, d)) {
                if (o != null) {
                    ((Future<?>) o).cancel(async);
                }
                break;
            }
        }

        for (;;) {
            Object o = get(0);
            if (o == FINISHED || o == PARENT_DISPOSED || o == null) {
                return;
            }
            if (compareAndSet(0, o, PARENT_DISPOSED)) {
                ((DisposableContainer)o).delete(this);
                return;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get(0);
        // A task that has finished normally also reports disposed.
        return o == PARENT_DISPOSED || o == FINISHED;
    }
}
