package unnamed;

/**
 * What a custom tile's web screen shows: the page at url, or else the tile's own content (HTML),
 * with the tile's icon and banner.
 */
public final class CustomTileDependencies implements FragmentDependencies {
    public final String url;
    public final String content;
    public final String iconSrc;
    public final int bannerResId;

    public CustomTileDependencies(String url, String content, String iconSrc, int bannerResId) {
        this.url = url;
        this.content = content;
        this.iconSrc = iconSrc;
        this.bannerResId = bannerResId;
    }

    /** Bit 0 of mask leaves url empty. */
    public CustomTileDependencies(String url, String content, String iconSrc, int bannerResId, int mask) {
        this((mask & 1) != 0 ? "" : url, content, iconSrc, bannerResId);
    }
}
