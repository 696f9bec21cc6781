package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The health provider search: the place typed by the member, or none for near the device. */
public final class ProviderListParams {
    public final String location;

    public ProviderListParams(String location) {
        this.location = location;
    }

    /** Bit 0 of mask leaves the location at its default, none. */
    public ProviderListParams(String location, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : location);
    }
}
