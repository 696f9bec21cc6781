package unnamed;

/** Minified name of kotlin.jvm.functions.Function0. */
public interface h21<R> extends kotlin.jvm.functions.Function0<R> {
}
