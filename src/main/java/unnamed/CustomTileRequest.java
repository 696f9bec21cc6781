package unnamed;

/** What a custom tile's screen was asked to show: the tile's HTML content. */
public final class CustomTileRequest {
    public final String url;

    public CustomTileRequest(String url) {
        this.url = url;
    }
}
