package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observe a CompletableSource by emitting the terminal signal on a Scheduler.
 */
public final class dw0 extends rt0 {

    public final tt0 a;

    public final du0 b;

    public dw0(tt0 source, du0 scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    public void f(final st0 observer) {
        a.a(new a(observer, b));
    }

    /**
     * One object holds the upstream reference, acts as the downstream handle and is the Runnable
     * scheduled on b.
     */
    public static final class a
    extends AtomicReference<ou0>
    implements st0, ou0, Runnable {

        private static final long serialVersionUID = 8571289934935992137L;

        public final st0 a;

        public final du0 b;

        public Throwable c;

        public a(st0 observer, du0 scheduler) {
            this.a = observer;
            this.b = scheduler;
        }

        @Override
        public void onSubscribe(ou0 d) {
            if (fv0.d(this, d)) {
                a.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error is stored before scheduling so run() can tell an error from a completion.
            this.c = e;
            fv0.c(this, b.b(this));
        }

        @Override
        public void onComplete() {
            fv0.c(this, b.b(this));
        }

        @Override
        public void run() {
            Throwable ex = c;
            if (ex != null) {
                // The stored error is cleared before delivery so this object no longer keeps it.
                c = null;
                a.onError(ex);
            } else {
                a.onComplete();
            }
        }

        @Override
        public void dispose() {
            fv0.a(this);
        }
    }
}
