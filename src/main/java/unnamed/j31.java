package unnamed;

/** Marker type of the synthetic default-arguments constructors (kotlin.jvm.internal.DefaultConstructorMarker); only ever passed as null. */
public final class j31 {
    private j31() {
    }
}
