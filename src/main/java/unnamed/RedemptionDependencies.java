package unnamed;

/** What the redemption page shows around its web page: its label, top icon and banner. */
public final class RedemptionDependencies {
    public final String label;
    public final int iconResId;
    public final int bannerResId;

    public RedemptionDependencies(String label, int iconResId, int bannerResId) {
        this.label = label;
        this.iconResId = iconResId;
        this.bannerResId = bannerResId;
    }
}
