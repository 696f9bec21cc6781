package unnamed;

public final class dy0<T> extends ww0<T, T> {

    public final long b;

    public dy0(au0<T> source, long limit) {
        super(source);
        this.b = limit;
    }

    @Override
    public void m(cu0<? super T> observer) {
        a.d(new a<>(observer, b));
    }

    public static final class a<T> implements cu0<T>, ou0 {

        public final cu0<? super T> a;

        public long d;

        public ou0 c;

        public boolean b;

        public a(cu0<? super T> actual, long limit) {
            a = actual;
            d = limit;
        }

        /**
         * A limit of zero disposes the upstream at once and finishes through gv0.a, so the
         * observer never receives this as its handle.
         */
        @Override
        public void onSubscribe(ou0 upstream) {
            if (fv0.e(this.c, upstream)) {
                this.c = upstream;
                if (d == 0) {
                    b = true;
                    upstream.dispose();
                    gv0.a(a);
                } else {
                    a.onSubscribe(this);
                }
            }
        }

        @Override
        public void c(T t) {
            if (!b) {
                // d drops on every item, even past zero, and only items with r above 0 are
                // forwarded. With limit 2, the first item is passed and the second is passed and
                // then completes.
                long r = d;
                d = r - 1;
                if (r > 0) {
                    boolean stop = r == 1;
                    a.c(t);
                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Once terminated, an error goes to ou.x0 and not to the observer, so the observer
            // sees at most one terminal signal.
            if (b) {
                ou.x0(t);
            } else {
                b = true;
                c.dispose();
                a.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!b) {
                b = true;
                c.dispose();
                a.onComplete();
            }
        }

        @Override
        public void dispose() {
            c.dispose();
        }
    }
}
