package unnamed;

import java.util.Objects;

/** One tile of a screen's action grid: its title (a string resource, or text) and its icon. */
public final class GridItem {
    private final Integer titleResource;
    private final Integer iconSrc;
    private final String title;

    public GridItem(Integer titleResource, Integer iconSrc, String title) {
        this.titleResource = titleResource;
        this.iconSrc = iconSrc;
        this.title = title;
    }

    /** Bit 2 of mask leaves title at its default, null. */
    public GridItem(Integer titleResource, Integer iconSrc, String title, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(titleResource, iconSrc, (mask & 4) != 0 ? null : title);
    }

    public Integer getTitleResource() {
        return titleResource;
    }

    public Integer getIconSrc() {
        return iconSrc;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GridItem)) {
            return false;
        }
        GridItem item = (GridItem) other;
        return Objects.equals(titleResource, item.titleResource) && Objects.equals(iconSrc, item.iconSrc)
                && Objects.equals(title, item.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleResource, iconSrc, title);
    }
}
