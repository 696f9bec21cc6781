package unnamed;

/** Minified name of kotlin.jvm.internal.Reflection (see Reflection). */
public class z31 extends Reflection {
}
