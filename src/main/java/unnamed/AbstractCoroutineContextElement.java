/*
 * A subclass supplies only its key and its own data, and the context operations treat this element
 * as a one-element coroutine context.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Base element with a fixed key. fold, get, minusKey and plus all defer to the CoroutineContext.Element.DefaultImpls helpers.
 */
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    private final CoroutineContext.Key<?> key;
    /**
     * key must be non-null and cannot change after construction.
     */
    public AbstractCoroutineContextElement(CoroutineContext.Key<?> key) {
        // A null key throws at once, since every lookup compares against it.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns this element when key equals its own key, otherwise null.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing its own key yields the empty context, and any other key leaves this element
        // unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An element of context that shares this element's key replaces it in the result.
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

}
