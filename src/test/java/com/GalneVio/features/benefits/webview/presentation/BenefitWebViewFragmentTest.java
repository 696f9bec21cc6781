package com.GalneVio.features.benefits.webview.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.benefits.payigy.presentation.PayigyWebViewFragment;
import com.GalneVio.features.main.presentation.MainActivity;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class BenefitWebViewFragmentTest extends AppTest {

    @Before
    public void picasso() {
        // Picasso finds the application through its provider; Robolectric creates none by itself.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.BSIN2NSavings17749.com.squareup.picasso");
    }

    /** Opens the benefit page as a benefit tile does (BenefitWebViewDependencies as JSON) and waits for its CMS text. */
    private BenefitWebViewFragment open(MainActivity activity, String benefitCode, int benefitId) {
        Bundle args = new Bundle();
        args.putString("title", benefitCode);
        args.putString("dependencies", "{\"benefitCode\":\"" + benefitCode + "\",\"name\":\"" + benefitCode
                + "\",\"benefitHref\":\"http://127.0.0.1:" + PORT + "/api/members/M1001/benefits/" + benefitId
                + "/cms\",\"topIconHref\":\"\",\"topBannerSrc\":" + R.drawable.banner_benefits + "}");
        navController(activity).navigate(R.id.nav_fragment_benefit_web, args);
        idle();
        return (BenefitWebViewFragment) currentFragment(activity);
    }

    private static ShadowWebView.LoadDataWithBaseURL page(BenefitWebViewFragment fragment) {
        return shadowOf((WebView) fragment.getCachedView(R.id.webView1)).getLastLoadDataWithBaseURL();
    }

    /** The CMS text shows; its identity-monitoring link signs on at the stand-in and opens the page it names in the browser. */
    @Test
    public void identityMonitoringSignOnOpensBrowser() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        BenefitWebViewFragment fragment = open(activity, "IdentityMonitoring", 7);
        assertTrue(idleUntil(() -> page(fragment) != null));
        assertTrue(page(fragment).data.contains("Monitor your identity"));
        WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
        assertEquals(View.VISIBLE, webView.getVisibility());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "experianCMSLogin"));
        Intent[] opened = new Intent[1];
        assertTrue(idleUntil(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertTrue(opened[0].getDataString().startsWith("https://identity.example/sso?member=M1001"));
    }

    /** The loan-payment link signs on and opens the loan-payment screen, which posts the SSO form; Back does not post it again. */
    @Test
    public void loanPaymentSignOnPostsForm() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        BenefitWebViewFragment fragment = open(activity, "LoanPayment", 12);
        assertTrue(idleUntil(() -> page(fragment) != null));
        WebView webView = (WebView) fragment.getCachedView(R.id.webView1);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "payigycmslogin");
        assertTrue(idleUntil(() -> currentFragment(activity) instanceof PayigyWebViewFragment));

        PayigyWebViewFragment payigy = (PayigyWebViewFragment) currentFragment(activity);
        WebView form = (WebView) payigy.getCachedView(R.id.webView1);
        ShadowWebView.LoadDataWithBaseURL posted = shadowOf(form).getLastLoadDataWithBaseURL();
        assertEquals("https://loans.example/sso", posted.baseUrl);
        assertTrue(posted.data.contains("action=\"https://loans.example/sso\" method='post'"));
        assertTrue(posted.data.contains("name=\"SAMLResponse\" value=\""));
        assertEquals(View.VISIBLE, payigy.getCachedView(R.id.include_loading_data).getVisibility());
        shadowOf(form).getWebViewClient().onPageFinished(form, "https://loans.example/sso");
        idle();
        assertEquals(View.GONE, payigy.getCachedView(R.id.include_loading_data).getVisibility());
        assertEquals(View.VISIBLE, form.getVisibility());

        // Back from the page after the form leaves the screen instead of stepping onto the form.
        shadowOf(form).setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(0, shadowOf(form).getGoBackInvocations());
        assertEquals(R.id.nav_fragment_benefit_web, navController(activity).getCurrentDestination().getId());
    }

    /** A benefit whose CMS text the stand-in doesn't have shows the try-again view and the error dialog. */
    @Test
    public void missingCmsShowsError() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        BenefitWebViewFragment fragment = open(activity, "HearingSavings", 10);
        assertTrue(idleUntil(() -> fragment.getCachedView(R.id.include_try_again_later).getVisibility() == View.VISIBLE));
        assertTrue(fragment.getCachedView(R.id.webView1).getVisibility() != View.VISIBLE);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
