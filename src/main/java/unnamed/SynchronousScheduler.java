/*
 * Runs scheduled work on the calling thread instead of a pool. scheduleDirect runs a task at once,
 * or after sleeping the caller for the delay. Each Worker holds a priority queue ordered by due
 * time and then submission sequence; the call to enqueue that finds the worker idle becomes the
 * drain loop and runs everything queued, including tasks added by those tasks, before it returns.
 * Delayed tasks are wrapped in DelayedRunnable, which sleeps the draining thread until due. Calls
 * arriving during a drain only queue their task and get a Disposable that removes it.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A scheduler that executes an action on the current thread but honors ordering.
 */
public final class SynchronousScheduler extends Scheduler {
    public static final SynchronousScheduler INSTANCE = new SynchronousScheduler();

    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        // The task has already run, so there is nothing left to cancel.
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // The caller blocks for the whole delay; an interrupt skips the task, restores the
            // interrupt flag and reports through ActivityHelper.onError.
            unit.sleep(delay);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            ActivityHelper.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new Worker();
    }

    public static final class TimedRunnable implements Comparable {
        public final Runnable runnable;
        public final long execTime;
        public final int sequence;

        public volatile boolean disposed;

        public TimedRunnable(Runnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Object other) {
            TimedRunnable timedRunnable = (TimedRunnable)other;
            // Earlier due time first, ties by sequence; e.g. A due 100 seq 1, B due 100 seq 2, C
            // due 50 seq 3 run as C, A, B.
            int result = Long.compare(execTime, timedRunnable.execTime);
            if (result == 0) {
                result = Integer.compare(sequence, timedRunnable.sequence);
            }
            return result;
        }
    }

    public static final class Worker extends Scheduler.Worker implements Disposable {

        public final PriorityBlockingQueue<SynchronousScheduler.TimedRunnable> queue = new PriorityBlockingQueue<>();

        /**
         * Counts enqueue calls not yet accounted for by the drainer; nonzero means a drain is
         * running.
         */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Supplies rising sequence numbers so tasks due at the same time run in submission order.
         */
        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;

        @Override
        public Disposable schedule(Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The delay is converted to milliseconds, so sub-millisecond delays count as 0.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            // Polling does not wait for due time, so the wrapper itself sleeps until execTime when
            // it runs.
            return enqueue(new SynchronousScheduler.DelayedRunnable(run, this, execTime), execTime);
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            SynchronousScheduler.TimedRunnable timedRunnable = new SynchronousScheduler.TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // A task that schedules another task sees wip above zero and only queues it, so the
            // new task runs after the current one returns rather than recursively.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;

                while (!disposed) {

                    SynchronousScheduler.TimedRunnable polled = queue.poll();

                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }

                    // A task cancelled through QueueRemover is skipped even if it was polled
                    // first.
                    if (!polled.disposed) {
                        polled.runnable.run();
                    }

                }
                // Disposing mid-drain drops whatever is still queued.
                queue.clear();
                return EmptyDisposable.INSTANCE;
            } else {
                // Only calls made during a drain get a handle that can cancel their queued task.
                final QueueRemover remover = new QueueRemover(timedRunnable);
                return Disposables.fromRunnable(remover);
            }
        }

        @Override
        public void dispose() {
            // Only sets the flag; the drain loop checks it before each task, and later enqueue
            // calls return at once without queuing.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public final class QueueRemover implements Runnable {
            public final SynchronousScheduler.TimedRunnable timedRunnable;

            public QueueRemover(SynchronousScheduler.TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }

    }

    public static final class DelayedRunnable implements Runnable {
        public final Runnable delegate;
        public final SynchronousScheduler.Worker worker;
        public final long execTime;

        public DelayedRunnable(Runnable delegate, SynchronousScheduler.Worker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Checked both before and after the sleep, since the worker may be disposed from
            // another thread while waiting.
            if (worker.disposed) {
                return;
            }

            long now = worker.now(TimeUnit.MILLISECONDS);
            // E.g. execTime 1500 with now at 1200 sleeps the draining thread 300 ms; an interrupt
            // drops the task.
            if (execTime > now) {
                try {
                    Thread.sleep(execTime - now);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    ActivityHelper.onError(e);
                    return;
                }
            }

            // make sure we still have a usable Worker at this point
            if (!worker.disposed) {
                delegate.run();
            }
        }
    }
}
