/*
 * Gives out one RxJava Scheduler that runs work through a Handler on the Android main looper.
 * MainHolder creates it when that class is first loaded. The outer static block copies it into
 * mainThread, and any failure while doing so is rethrown through ExceptionHelper, which makes
 * loading Schedulers fail.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.Objects;

public final class Schedulers {
    public static final Scheduler mainThread;

    public static final class MainHolder {
        public static final Scheduler INSTANCE;

        static {
            INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
        }
    }

    static {
        Scheduler scheduler;
        try {
            scheduler = MainHolder.INSTANCE;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
        mainThread = scheduler;
    }

    public static Scheduler getMainThread() {
        Scheduler scheduler = mainThread;
        // mainThread is final and set once in the static block, so callers always receive the same
        // scheduler object.
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }
}
