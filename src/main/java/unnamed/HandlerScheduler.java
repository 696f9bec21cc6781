/*
 * An RxJava Scheduler that runs work on an Android Handler's thread by posting each Runnable as a
 * delayed Message. Direct scheduling and workers both wrap the task in ScheduledRunnable. That
 * wrapper reports any exception to RxJavaPlugins instead of letting it reach the looper, and it
 * can remove its own pending callback. Workers tag their messages with themselves, so disposing a
 * worker clears all of its pending tasks at once. The async flag marks messages asynchronous,
 * which keeps them from being held back by synchronization barriers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    private final boolean async;

    /**
     * Disposing removes the pending callback from the handler; run does not check the flag, so a
     * run already in progress continues.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Runnable delegate;
        public volatile boolean disposed;
        public final Handler handler;

        public ScheduledRunnable(Handler handler2, Runnable runnable) {
            this.handler = handler2;
            this.delegate = runnable;
        }

        @Override
        public final void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            try {
                this.delegate.run();
            } catch (Throwable th) {
                RxJavaPlugins.onError(th);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final boolean async;
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler2, boolean z) {
            this.handler = handler2;
            this.async = z;
        }

        @Override
        @SuppressLint({"NewApi"})
        public final Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
            Runnable runnable2 = runnable;
            long j2 = j;
            TimeUnit timeUnit2 = timeUnit;
            if (runnable2 == null) {
                throw new NullPointerException("run == null");
            } else if (timeUnit2 != null) {
                // A disposed worker posts nothing and returns EmptyDisposable.
                if (this.disposed) {
                    return EmptyDisposable.INSTANCE;
                }
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable2);
                Message obtain = Message.obtain(this.handler, scheduledRunnable);
                // tag the message with this worker so dispose() can remove all of its messages
                obtain.obj = this;
                if (this.async) {
                    obtain.setAsynchronous(true);
                }
                // toMillis truncates, so a delay of 500 microseconds becomes 0 and the task runs
                // as soon as the looper reaches it.
                this.handler.sendMessageDelayed(obtain, timeUnit2.toMillis(j2));
                // A dispose on another thread between the first check and sendMessageDelayed may
                // have missed this message. The second check removes it in that case.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            } else {
                throw new NullPointerException("unit == null");
            }
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // This removes every message whose obj is this worker. The flag is set first so that
            // schedule stops posting new tasks.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    public HandlerScheduler(Handler handler2, boolean z) {
        this.handler = handler2;
        this.async = z;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        Runnable runnable2 = runnable;
        long j2 = j;
        TimeUnit timeUnit2 = timeUnit;
        if (runnable2 == null) {
            throw new NullPointerException("run == null");
        } else if (timeUnit2 != null) {
            // Direct tasks carry no worker tag, so only the returned ScheduledRunnable can cancel
            // them.
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable2);
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            if (this.async) {
                obtain.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(obtain, timeUnit2.toMillis(j2));
            return scheduledRunnable;
        } else {
            throw new NullPointerException("unit == null");
        }
    }
}
