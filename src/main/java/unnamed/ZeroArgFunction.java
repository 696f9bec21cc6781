package unnamed;

/** kotlin.jvm.functions.Function0 under the decompiled callers' name. */
public interface ZeroArgFunction<R> extends kotlin.jvm.functions.Function0<R> {
}
