package unnamed;

/** What the in-app web screen was asked to load. */
public final class WebViewRequest {
    public final String url;

    public WebViewRequest(String url) {
        this.url = url;
    }
}
