package unnamed;

public final class dx0 extends yt0<Object> implements pv0<Object> {

    /**
     * Shared instance. It completes at once without emitting, and call() yields null.
     */
    public static final yt0<Object> a = new dx0();

    public dx0() {
    }

    @Override
    public void m(cu0<? super Object> observer) {
        observer.onSubscribe(gv0.INSTANCE);
        observer.onComplete();
    }

    @Override
    public Object call() {
        return null;
    }
}
