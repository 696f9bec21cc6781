/*
 * Shows the upgrade-completed screen. On creation it registers an UpgradeCompletedCallback on the
 * CMS repository and requests the completion content for the member's group. Tapping the done
 * button logs the click, sets the member type to 2, replaces the session map with an empty one
 * when a session exists, and opens MainActivity. Back presses are swallowed, so the done button is
 * the way off this screen.
 */
package com.GalneVio.features.account.upgrade.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.main.presentation.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.AnalyticsUtils;
import unnamed.BaseActivity;
import unnamed.CmsRepository;
import unnamed.DialogUtil;
import unnamed.Session;
import unnamed.SessionManager;
import unnamed.UpgradeCompletedCallback;
import unnamed.UpgradeVerificationRequest;

public final class UpgradeCompletedActivity extends BaseActivity implements View.OnClickListener{

    public static final Companion Companion = new Companion(null);
    @Inject public DialogUtil dialogUtil;
    @Inject public CmsRepository sampleMemberUpgradeService;
    @Inject public SessionManager session;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, while Android still accepts window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
        this.setContentView(R.layout.activity_upgrade_complete);
        context = this;
        // Registered before getUpgradeCompletedCms is called below, so the callback is set when
        // the request is made.
        sampleMemberUpgradeService.setListener(new UpgradeCompletedCallback(UpgradeCompletedActivity.this));
        _$_findCachedViewById(R.id.doneBtn).setOnClickListener(this);
        // A null group id becomes an empty string before the request is built.
        String groupId = session.getMember().getGroupId();
        // Second argument left to the request's default value
        UpgradeVerificationRequest upgradeVerificationRequest = new UpgradeVerificationRequest(
        groupId == null ? "" : groupId, null, 2, null);
        sampleMemberUpgradeService.getUpgradeCompletedCms(upgradeVerificationRequest);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view == _$_findCachedViewById(R.id.doneBtn)) {
                AnalyticsUtils.trackEvent("UpgradeCompletedActivity", "category", "User Clicked", "action",
                "Button Continue", "label", "", "value");
                FirebaseCrashlytics.getInstance().log(AnalyticsUtils.formatArgs(
                new Object[]{"UpgradeCompletedActivity", "User Clicked", "Button Continue", ""}, 4,
                "%s | %s | %s | %s", "java.lang.String.format(format, *args)"));
                // The member type and the session map are updated before startActivity, so both
                // changes are already applied when MainActivity is created.
                session.getMember().setMemberType(2);
                Session currentSession = session.session;
                // session.session may be null; in that case only the member type changes and no
                // map is reset.
                if (currentSession != null) {
                    currentSession.setMap(new LinkedHashMap<>());
                }
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Because super is not called, the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The boxed int key matches the Integer stored on put. A cached null counts as a miss, so
        // findViewById runs again for ids with no view.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public HashMap viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
