package unnamed;

/** Minified name of kotlin.jvm.internal.Intrinsics (see Intrinsics). */
public class n31 extends Intrinsics {
}
