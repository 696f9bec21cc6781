/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the web view client of Link's web view on API 24 and
 * later, where navigations arrive as requests. Each goes to the LinkWebview's listener.
 */
package com.pelleza.internal;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.pelleza.internal.link.linkwebview.LinkWebview;

public final class LinkWebViewClient extends LegacyLinkWebViewClient {

    public LinkWebViewClient(LinkWebview.Listener listener) {
        super(listener);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return listener.shouldOverrideUrlLoading(request.getUrl().toString());
    }
}
