package unnamed;

/** The page the in-app web screen opens. */
public final class WebViewDependencies implements FragmentDependencies {
    public final String url;

    public WebViewDependencies(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
