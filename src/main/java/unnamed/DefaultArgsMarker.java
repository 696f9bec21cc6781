package unnamed;

/** Marker type of the synthetic default-arguments constructors (kotlin.jvm.internal.DefaultConstructorMarker); only ever passed as null. */
public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
