package unnamed;

/** What the health provider list searches for: the kind of provider. */
public final class ProviderSearchParams implements FragmentDependencies {
    public final ProviderType providerType;

    public ProviderSearchParams(ProviderType providerType) {
        this.providerType = providerType;
    }
}
