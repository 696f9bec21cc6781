/*
 * A WebView that sends the hardware back key into its own page history and, once that history is
 * empty, to a Listener supplied by the host. configure() passes the same Listener to a web view
 * client chosen by OS level, adds a chrome client and sets up JavaScript, DOM storage and caching.
 * The Listener must be set before configure() runs or a back press arrives, because its getter
 * throws while the Listener is unset. setLogLevel turns web contents debugging on or off based on
 * how a log level ranks against WARN.
 */
package com.pelleza.internal.link.linkwebview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelleza.internal.LegacyLinkWebViewClient;
import com.pelleza.internal.LinkWebChromeClient;
import com.pelleza.internal.LinkWebViewClient;
import com.pelleza.internal.LogLevel;


public final class LinkWebview extends WebView {
    /**
     * Read it through the getter, which throws instead of returning null when it has not been set.
     */
    public Listener listener;

    // Default-argument constructor: bits in mask select defaults for attributeSet and defStyleAttr.
    public LinkWebview(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        // The one-argument constructor passes mask 6, so both attributeSet and style become
        // defaults (null, 0). The two-argument constructor passes mask 4, which keeps attributeSet
        // and only sets the style to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Listener listener;
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only a key-down of the back key is taken over. Other keys and actions get the normal
        // WebView handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // History is used first, so the Listener only hears about a back press when there is no
        // page to return to. Both paths return true, which marks the event as handled.
        if (canGoBack()) {
            goBack();
        } else {
            listener = getListener$link_sdk_web_release();
            listener.onBackPressed();
        }
        return true;
    }

    public final void setLogLevel$link_sdk_web_release(LogLevel logLevel) {
        Intrinsics.checkParameterIsNotNull(logLevel, "logLevel");
        LogLevel.Companion companion = LogLevel.Companion;
        // Debugging is on only for levels that rank below WARN. This call is static in WebView, so
        // it affects every WebView in the process, not only this one.
        setWebContentsDebuggingEnabled(companion.priorityOf(logLevel) < companion.priorityOf(LogLevel.WARN));
    }

    public final Listener getListener$link_sdk_web_release() {
        Listener listener;
        listener = this.listener;
        // Throws UninitializedPropertyAccessException until setListener has been called.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        return listener;
    }

    public final void setListener$link_sdk_web_release(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.listener = listener;
    }

    /**
     * onBackPressed is called when the page history is empty. The Listener is also given to the
     * web view clients built in configure().
     */
    public interface Listener {
        public void onBackPressed();

        public boolean shouldOverrideUrlLoading(String str);
    }

    public final void configure() {
        // API level 24 and above get LinkWebViewClient. Older levels fall back to the legacy
        // client. Both receive the current Listener.
        if (Build.VERSION.SDK_INT >= 24) {
            setWebViewClient(new LinkWebViewClient(getListener$link_sdk_web_release()));
        } else {
            setWebViewClient(new LegacyLinkWebViewClient(getListener$link_sdk_web_release()));
        }
        setWebChromeClient(new LinkWebChromeClient());
        WebSettings settings = getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
        settings.setJavaScriptEnabled(true);
        WebSettings settings2 = getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings2, "settings");
        settings2.setDomStorageEnabled(true);
        WebSettings settings3 = getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings3, "settings");
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so resources are always fetched from the network
        // and never taken from the cache.
        settings3.setCacheMode(2);
    }

    public LinkWebview(Context context) {
        this(context, null, 0, 6, null);
    }

    public LinkWebview(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LinkWebview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
