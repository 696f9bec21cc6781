package unnamed;

/**
 * What the merchant notification screen shows: the merchant location that a place notification
 * is about, handed over as JSON.
 */
public final class MerchantDependencies implements FragmentDependencies {
    public final MerchantLocation location;

    public MerchantDependencies(MerchantLocation location) {
        this.location = location;
    }

    public MerchantLocation getLocation() {
        return location;
    }
}
