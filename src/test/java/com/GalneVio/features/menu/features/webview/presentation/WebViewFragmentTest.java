package com.GalneVio.features.menu.features.webview.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebViewFragmentTest extends AppTest {

    /** The page from the arguments loads; the loading view hides once the page finishes; Back walks history, then leaves. */
    @Test
    public void loadsUrlHidesLoadingAndBackWalksHistory() {
        MainActivity activity = startMain().get();
        Bundle args = new Bundle();
        args.putString("title", "Help");
        args.putString("dependencies", "{\"url\":\"http://127.0.0.1:18080/help\"}");
        navController(activity).navigate(R.id.nav_fragment_web, args);
        idle();
        WebViewFragment fragment = (WebViewFragment) currentFragment(activity);
        WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:18080/help", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        View loading = fragment.getCachedView(R.id.include_loading_data);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, "http://127.0.0.1:18080/help");
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        shadow.setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(R.id.nav_fragment_web, navController(activity).getCurrentDestination().getId());
        shadow.setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(navController(activity).getCurrentDestination().getId() != R.id.nav_fragment_web);
    }
}
