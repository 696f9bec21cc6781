package unnamed;

/**
 * Base element with a fixed key. fold, get, minusKey and plus all defer to the j11.a.a_2 helpers.
 */
public abstract class e11 implements j11.a {

    @Override
    public j11.b<?> getKey() {
        return key;
    }

    private final j11.b<?> key;
    /**
     * key must be non-null and cannot change after construction.
     */
    public e11(j11.b<?> key) {
        n31.f(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, w21<? super R, ? super j11.a, ? extends R> operation) {
        n31.f(operation, "operation");
        return j11.a.a_2.a(this, initial, operation);
    }

    @Override
    public <E extends j11.a> E get(j11.b<E> key) {
        n31.f(key, "key");
        return j11.a.a_2.b(this, key);
    }

    @Override
    public j11 minusKey(j11.b<?> key) {
        n31.f(key, "key");
        return j11.a.a_2.c(this, key);
    }

    @Override
    public j11 plus(j11 context) {
        n31.f(context, "context");
        return j11.a.a_2.d(this, context);
    }

}
