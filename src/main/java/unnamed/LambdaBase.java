package unnamed;

/** kotlin.jvm.internal.Lambda under the decompiled callers' name. */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
