package unnamed;

/** What a grid menu screen shows: the items under rootItem, below the banner bannerResId. */
public final class GridMenuDependencies implements FragmentDependencies {
    public final GridMenuItem rootItem;
    public final int bannerResId;

    public GridMenuDependencies(GridMenuItem rootItem, int bannerResId) {
        this.rootItem = rootItem;
        this.bannerResId = bannerResId;
    }
}
