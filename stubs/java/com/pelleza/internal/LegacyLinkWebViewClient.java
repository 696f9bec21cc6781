/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the web view client of Link's web view on API 23 and
 * earlier. Every navigation goes to the LinkWebview's listener, which says whether it handled it.
 */
package com.pelleza.internal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelleza.internal.link.linkwebview.LinkWebview;

public class LegacyLinkWebViewClient extends WebViewClient {
    protected final LinkWebview.Listener listener;

    public LegacyLinkWebViewClient(LinkWebview.Listener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return listener.shouldOverrideUrlLoading(url);
    }
}
