package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GalneVio.features.menu.features.webview.presentation.WebViewFragment;

public final class WebViewClientImpl extends WebViewClient {

    public final WebViewFragment fragment;

    public WebViewClientImpl(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewFragment webViewFragment = this.fragment;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        // Set to true on every finished page, including redirects; it is never set back to false
        // here. The screen shows the page once loading is true.
        webViewFragment.getViewModel().loading.setValue(Boolean.TRUE);
    }
}
