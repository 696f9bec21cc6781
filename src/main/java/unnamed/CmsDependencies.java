package unnamed;

/** What a CMS page shows: its label, the CMS page, and the top icon and banner images. */
public final class CmsDependencies {
    public final String label;
    public final FuelDataService.Companion.CmsPage page;
    public final int iconTop;
    public final int banner;

    public CmsDependencies(String label, FuelDataService.Companion.CmsPage page, int iconTop, int banner) {
        this.label = label;
        this.page = page;
        this.iconTop = iconTop;
        this.banner = banner;
    }
}
