package unnamed;

public final class ny0<T> extends eu0<T> {
    public final ju0<T> a;

    /**
     * Hands the observer straight to a.c; this class adds no behavior of its own.
     */
    @java.lang.Override
    public void i(hu0<? super T> observer) {
        a.c(observer);
    }

    public ny0(ju0<T> a) {
        this.a = a;
    }
}
