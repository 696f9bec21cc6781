package unnamed;

/** kotlin.jvm.internal.Lambda under its minified name. */
public abstract class o31<R> extends kotlin.jvm.internal.Lambda<R> {
    public o31(int arity) {
        super(arity);
    }
}
