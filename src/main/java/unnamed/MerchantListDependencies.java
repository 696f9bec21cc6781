package unnamed;

/** Which merchant list a merchant list screen shows, handed over as JSON. */
/** Which merchants a merchant list screen shows. */
public final class MerchantListDependencies implements FragmentDependencies {
    public final DataSourceType dataSourceType;

    public MerchantListDependencies(DataSourceType dataSourceType) {
        this.dataSourceType = dataSourceType;
    }
}
