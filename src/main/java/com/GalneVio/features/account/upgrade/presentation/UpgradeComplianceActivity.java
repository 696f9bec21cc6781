/*
 * Shows the upgrade compliance text in a WebView. onCreate registers an UpgradeComplianceCallback
 * on the CMS repository and builds a non-cancelable spinner dialog. Every onStart then shows that
 * dialog, blanks and hides the WebView, and requests the compliance content for the member's
 * group. Because the request runs in onStart, the content is fetched again each time the screen
 * becomes visible.
 */
package com.GalneVio.features.account.upgrade.presentation;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.CmsRepository;
import unnamed.DialogUtil;
import unnamed.SessionManager;
import unnamed.UpgradeComplianceCallback;
import unnamed.UpgradeVerificationRequest;

public final class UpgradeComplianceActivity extends BaseActivity {
    @Inject public Context appContext;
    @Inject public DialogUtil dialogUtil;
    @Inject public CmsRepository sampleMemberUpgradeService;
    @Inject public SessionManager session;
    /**
     * Reset to false at each onStart; no other code in this class writes it.
     */
    public boolean loading;
    public AlertDialog loadingDialog;
    public Context context;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
        this.setContentView(R.layout.activity_upgrade_compliance);
        context = this;
        sampleMemberUpgradeService.setListener(new UpgradeComplianceCallback(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        builder.setView(inflater.inflate(R.layout.progressspinner_view_loading, null));
        builder.setCancelable(false);
        // The dialog is only built here. It is shown in onStart, which runs after onCreate, so it
        // always exists by then.
        loadingDialog = builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        loading = false;
        loadingDialog.show();
        WebView complianceWebView = (WebView) _$_findCachedViewById(R.id.complianceWebView);
        // Loading empty HTML clears content from a previous visit before the new request. The view
        // then stays hidden until other code makes it visible.
        complianceWebView.loadData("", "text/html", null);
        ((WebView) _$_findCachedViewById(R.id.complianceWebView)).setVisibility(View.GONE);
        String groupId = session.getMember().getGroupId();
        // Uses the two-argument constructor with Boolean.TRUE as the second argument, whereas the
        // other upgrade screens leave that argument at its default.
        UpgradeVerificationRequest upgradeVerificationRequest = new UpgradeVerificationRequest(
                groupId != null ? groupId : "", Boolean.TRUE);
        sampleMemberUpgradeService.getUpgradeComplianceCms(upgradeVerificationRequest);
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The boxed int key matches the Integer stored on put. A cached null is treated as a miss
        // and looked up again.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
