package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GalneVio.features.benefits.payigy.presentation.PayigyWebViewFragment;

/** Shows the loan-payment page once a page has finished loading (the form page posts itself on). */
public final class PayigyWebViewClient extends WebViewClient {
    private final PayigyWebViewFragment fragment;

    public PayigyWebViewClient(PayigyWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.getViewModel().isLoading.setValue(Boolean.TRUE);
    }
}
