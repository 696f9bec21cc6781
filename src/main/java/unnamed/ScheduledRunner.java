/*
 * An RxJava Scheduler.Worker backed by its own scheduled executor from ExecutorPurger. Each task
 * is wrapped in a ScheduledRunnable, optionally added to a parent container, and then submitted at
 * once or after a delay. The runnable keeps its Future so it can be cancelled. Disposing shuts the
 * executor down, and from then on schedule returns an empty disposable without running anything.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.EmptyDisposable;

public class ScheduledRunner extends Scheduler.Worker implements Disposable {

    public final ScheduledExecutorService executor;

    public volatile boolean disposed;

    public ScheduledRunner(ThreadFactory threadFactory) {
        executor = ExecutorPurger.create(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable run) {
        // A null unit is acceptable here only because a delay of 0 takes the submit path, where
        // the unit is never read.
        return schedule(run, 0L, null);
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        return scheduleActual(run, delay, unit, null);
    }

    public ScheduledRunnable scheduleActual(final Runnable run, long delay, TimeUnit unit, DisposableContainer parent) {
        Objects.requireNonNull(run, "run is null");

        ScheduledRunnable sr = new ScheduledRunnable(run, parent);

        if (parent != null) {
            // A parent that refuses the task, as a disposed container does, gets the task back
            // without it ever being scheduled.
            if (!parent.add(sr)) {
                return sr;
            }
        }

        try {
            Future<?> f;
            if (delay <= 0) {
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delay, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // On rejection the task is removed from its parent and the error is reported, but the
            // runnable is still returned to the caller.
            if (parent != null) {
                parent.delete(sr);
            }
            ActivityHelper.reportError(ex);
        }

        return sr;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones.
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
