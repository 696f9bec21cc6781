/*
 * Opens the custom-tile web screen through the app's navigation with a JSON "dependencies"
 * argument, then checks what HTML the WebView was given and what its client does with tapped
 * links. The open helper builds the arguments, navigates, idles the main looper and returns
 * whichever fragment is then on screen. Each test signs in and starts the main activity before
 * calling open, and both tests read views through getCachedView.
 */
package com.GalneVio.features.menu.features.custom.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class CustomTileWebViewFragmentTest extends AppTest {

    private CustomTileWebViewFragment open(MainActivity activity, String content) {
        Bundle args = new Bundle();
        args.putString("title", "About");
        // The content is spliced in raw, so callers pass a JSON string literal with its own
        // quotes: "\"<h2>..\"" gives "content":"<h2>..". The url and iconSrc fields are empty and
        // bannerResId carries a drawable id.
        args.putString("dependencies", "{\"url\":\"\",\"content\":" + content + ",\"iconSrc\":\"\",\"bannerResId\":" + R.drawable.banner_benefits + "}");
        navController(activity).navigate(R.id.nav_fragment_custom_tile_web, args);
        // Idling lets the navigation and fragment creation finish before currentFragment is read,
        // or the cast below could see the previous screen.
        idle();
        return (CustomTileWebViewFragment) currentFragment(activity);
    }

    /** The tile's content shows sanitized; web links open the browser, sms/tel/mailto their intents. */
    @Test
    public void showsSanitizedContentAndOpensLinksOutside() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        CustomTileWebViewFragment fragment = open(activity,
                "\"<h2>About</h2><p onclick='steal()'>Savings</p><script>steal()</script><a href='javascript:steal()'>x</a>\"");
        WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
        // The shadow records only the last loadDataWithBaseURL call, and null means the content
        // never went through that call.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertNotNull(page);
        assertTrue(page.data.contains("<h2>About</h2>"));
        // The check is on the bare substring "script", and "javascript" contains it, so the
        // javascript: href must be gone as well as the script element.
        assertFalse(page.data.contains("script"));
        assertFalse(page.data.contains("onclick"));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, fragment.getCachedView(R.id.includeBannerArea).getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true return means the client handled the URL itself instead of letting the WebView
        // navigate to it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://bank.example/rates"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://bank.example/rates", browser.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "sms:5551234?body=Hi%20there"));
        // The sms, tel and mailto intents are read from the application's shadow, while the web
        // link's intent was read from the activity's.
        Intent sms = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The query is split off the URI: "sms:5551234?body=Hi%20there" gives the data
        // "sms:5551234" and the decoded extra sms_body "Hi there".
        assertEquals("sms:5551234", sms.getDataString());
        assertEquals("Hi there", sms.getStringExtra("sms_body"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5551234"));
        assertEquals("tel:5551234", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@bank.example"));
        assertEquals("mailto:help@bank.example", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    /** A tile with no content (or only what the sanitizer removes) shows the try-again view and an error dialog. */
    @Test
    public void emptyContentShowsTryAgain() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        // The content is only a script element, so nothing is left once it is sanitized.
        CustomTileWebViewFragment fragment = open(activity, "\"<script>x()</script>\"");
        assertEquals(View.VISIBLE, fragment.getCachedView(R.id.include_try_again_later).getVisibility());
        // Only "not VISIBLE" is required, so either GONE or INVISIBLE passes.
        assertTrue(fragment.getCachedView(R.id.webView1).getVisibility() != View.VISIBLE);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
