/*
 * Shows the upgrade offer screen. On creation it builds a non-cancelable spinner dialog, shows it,
 * registers an UpgradeCallbacks listener on the injected CMS repository, and asks the repository
 * for the upgrade content for the member's group. Clicks on the continue button and the three
 * learn-more buttons all go to onClick. It logs each click to analytics and Crashlytics, then
 * opens either the compliance screen or the learn-more screen with a DisplayType of 0, 1 or 2.
 * Views are looked up through a lazily built id-to-view cache, so a view that is found is searched
 * for only once per id.
 */
package com.GalneVio.features.account.upgrade.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.BSIN2NSavings17749.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.AnalyticsUtils;
import unnamed.BaseActivity;
import unnamed.CmsRepository;
import unnamed.DialogUtil;
import unnamed.SessionManager;
import unnamed.UpgradeCallbacks;
import unnamed.UpgradeVerificationRequest;

public final class UpgradeActivity extends BaseActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    @Inject public DialogUtil dialogUtil;
    @Inject public CmsRepository sampleMemberUpgradeService;
    @Inject public SessionManager session;
    /**
     * Created and shown in onCreate while the upgrade content is requested. Because it is
     * non-cancelable, the user cannot close it with the back button or a touch outside.
     */
    public AlertDialog loadingDialog;
    public Context context;
    /**
     * Maps view ids to the views found by _$_findCachedViewById. It stays null until the first
     * lookup creates it.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
        this.setContentView(R.layout.activity_upgrade);
        context = this;
        // The listener is set before getUpgradeCms is called at the end of this method, so it is
        // already in place when the request goes out.
        sampleMemberUpgradeService.setListener(new UpgradeCallbacks(this));
        // The continue button starts hidden, but it still gets this activity as its click listener
        // so it responds once it is shown.
        _$_findCachedViewById(R.id.upgradeContinueBtn).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.upgradeContinueBtn).setOnClickListener(this);
        _$_findCachedViewById(R.id.benefit1LM).setOnClickListener(this);
        _$_findCachedViewById(R.id.benefit2LM).setOnClickListener(this);
        _$_findCachedViewById(R.id.benefit3LM).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        builder.setView(inflater.inflate(R.layout.progressspinner_view_loading, null));
        builder.setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
        // A null group id is sent as an empty string, so the request never carries null in its
        // first field.
        String groupId = session.getMember().getGroupId();
        // Second argument left to the request's default value
        UpgradeVerificationRequest upgradeVerificationRequest = new UpgradeVerificationRequest(
                groupId == null ? "" : groupId, null, 2, null);
        sampleMemberUpgradeService.getUpgradeCms(upgradeVerificationRequest);
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view by identity with a cached button. A view that
        // matches none of the four ids is ignored.
        if (view == _$_findCachedViewById(R.id.upgradeContinueBtn)) {
            AnalyticsUtils.trackEvent("UpgradeActivity", "category", "User Clicked", "action", "Button Continue",
                    "label", "", "value");
            // The four values and a pattern with four %s slots are passed to formatArgs to build
            // the Crashlytics log line for this click.
            FirebaseCrashlytics.getInstance().log(AnalyticsUtils.formatArgs(
                    new Object[]{"UpgradeActivity", "User Clicked", "Button Continue", ""}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
            Intent intent = new Intent(this, UpgradeComplianceActivity.class);
            startActivity(intent);
        } else if (view == _$_findCachedViewById(R.id.benefit1LM)) {
            AnalyticsUtils.trackEvent("UpgradeActivity", "category", "User Clicked", "action",
                    "Button Learn More (Cell Phone Protection)", "label", "", "value");
            FirebaseCrashlytics.getInstance().log(AnalyticsUtils.formatArgs(
                    new Object[]{"UpgradeActivity", "User Clicked", "Button Learn More (Cell Phone Protection)", ""},
                    4, "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
            Intent intent1 = new Intent(this, UpgradeLearnMoreActivity.class);
            // DisplayType selects which benefit the learn-more screen covers: 0 for the first
            // button here, and 1 and 2 for the second and third.
            intent1.putExtra("DisplayType", 0);
            startActivity(intent1);
        } else if (view == _$_findCachedViewById(R.id.benefit2LM)) {
            AnalyticsUtils.trackEvent("UpgradeActivity", "category", "User Clicked", "action",
                    "Button Learn More (ID Theft Aid)", "label", "", "value");
            FirebaseCrashlytics.getInstance().log(AnalyticsUtils.formatArgs(
                    new Object[]{"UpgradeActivity", "User Clicked", "Button Learn More (ID Theft Aid)", ""}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
            Intent intent1 = new Intent(this, UpgradeLearnMoreActivity.class);
            intent1.putExtra("DisplayType", 1);
            startActivity(intent1);
        } else if (view == _$_findCachedViewById(R.id.benefit3LM)) {
            AnalyticsUtils.trackEvent("UpgradeActivity", "category", "User Clicked", "action",
                    "Button Learn More (Roadside Assistance)", "label", "", "value");
            FirebaseCrashlytics.getInstance().log(AnalyticsUtils.formatArgs(
                    new Object[]{"UpgradeActivity", "User Clicked", "Button Learn More (Roadside Assistance)", ""}, 4,
                    "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
            Intent intent1 = new Intent(this, UpgradeLearnMoreActivity.class);
            intent1.putExtra("DisplayType", 2);
            startActivity(intent1);
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed on both get and put, so lookups match the stored Integer keys. A
        // null result from findViewById is stored too, but a cached null is treated as a miss and
        // the search repeats on every call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Has no members; the static Companion field holds the only instance created in this file.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
