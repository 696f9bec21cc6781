/*
 * Shows an offer web page in a WebView and, when instructions came with it, a button that opens
 * them in a dialog. onCreate reads the "offerURL" and "instructions" Intent extras into fields,
 * hides the instructions container when there are none, configures the WebView and loads the URL;
 * onClick later reads the stored instructions. Views are looked up through an id cache that only
 * works after setContentView.
 */
package com.GalneVio.features.benefits.merchant.features.notification.display;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.BSIN2NSavings17749.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.ErrorDialogRequest;
import unnamed.DialogUtil;
import unnamed.StringsKt;

public final class WebActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    public void onClick(android.view.View view) {
        // Only the instructions button is handled; the dialog text is an empty string when the
        // extra was absent.
        if (Intrinsics.areEqual(view, (Button) _$_findCachedViewById(R.id.buttonTapToSeeInstructions))) {
            DialogUtil dialogUtil = this.dialogUtil;
            if (dialogUtil != null) {
                String instructions = this.instructions;
                dialogUtil.show(this, new ErrorDialogRequest(instructions == null ? "" : instructions, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32766));
            } else {
                // dialogUtil is meant to be set through @Inject; if it is still null the click
                // throws UninitializedPropertyAccessException instead of showing a dialog.
                Intrinsics.throwUninitializedPropertyAccessException("dialogUtil");
                throw null;
            }
        }
    }
    
    @Override public void onCreate(Bundle bundle) {
        ActivityHelper.setUp(this);
        super.onCreate(bundle);
        Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(this), "FirebaseAnalytics.getInstance(this)");
        setContentView(R.layout.activity_web);
        ((Button) _$_findCachedViewById(R.id.buttonTapToSeeInstructions)).setOnClickListener(this);
        // A missing offerURL becomes an empty string, so offerUrl is non-null when loadUrl runs.
        String url = getIntent().getStringExtra("offerURL");
        if (url == null) {
            url = "";
        }
        this.offerUrl = url;
        String instructions2 = getIntent().getStringExtra("instructions");
        this.instructions = instructions2;
        // The container is hidden when the extra is missing, empty, or equal to the text "null" as
        // judged by StringsKt.equals with its flag set to true.
        if (instructions2 == null || instructions2.length() == 0 || StringsKt.equals(this.instructions, "null", true)) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.relativeLayoutInstructionButtonContainer);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "relativeLayoutInstructionButtonContainer");
            relativeLayout.setVisibility(View.GONE);
        }
        WebView webView = (WebView) _$_findCachedViewById(R.id.webView);
        // An initial scale of 1 together with a wide viewport and overview mode starts the page
        // zoomed out to fit its width; pinch zoom stays on while the on-screen zoom buttons are
        // hidden.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setBuiltInZoomControls(true);
        WebSettings settings1 = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings1, "settings");
        settings1.setDisplayZoomControls(false);
        WebSettings settings2 = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "settings");
        settings2.setJavaScriptEnabled(true);
        WebSettings settings3 = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings3, "settings");
        settings3.setLoadWithOverviewMode(true);
        WebSettings settings4 = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings4, "settings");
        settings4.setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        WebView webView2 = (WebView) _$_findCachedViewById(R.id.webView);
        String str = this.offerUrl;
        if (str != null) {
            webView2.loadUrl(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
    }
    
    public HashMap viewCache;
    @Inject
    public DialogUtil dialogUtil;
    public String offerUrl;
    public String instructions;
    
    /**
     * Caches findViewById results by id. A null result is stored too, but because get then returns
     * null, the lookup runs again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
