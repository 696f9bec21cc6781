/*
 * Sends the user from a dialog to a system settings screen, picked by kind: 1 opens location
 * source settings and 0 opens this app's details page. Both handled branches first write one
 * pipe-separated analytics line to Crashlytics, carrying the size of items. They then start the
 * settings activity from the fragment and dismiss the dialog. On every handled click, fragment is
 * cast to NotificationPreferenceFragment and items to List.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.GalneVio.features.benefits.merchant.features.notification.preferences.NotificationPreferenceFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;

public final class ConfigIssueClickListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final Object items;
    public final int kind;

    public ConfigIssueClickListener(int kind, Object fragment, Object items) {
        this.kind = kind;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Case 0 has no body, so it leaves the switch and runs the app-settings code below it;
        // case 1 returns on its own.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                // With 3 items, the logged line is "Notification Configuration Issues | User
                // Clicked | Location Settings | Problem Count = 3".
                String value = "Problem Count = " + String.valueOf(((List) this.items).size());
                Intrinsics.checkNotNullParameter("Notification Configuration Issues", "category");
                Intrinsics.checkNotNullParameter("User Clicked", "action");
                Intrinsics.checkNotNullParameter("Location Settings", "label");
                Intrinsics.checkNotNullParameter(value, "value");
                String message = String.format("%s | %s | %s | %s", Arrays.copyOf(new Object[]{"Notification Configuration Issues", "User Clicked", "Location Settings", value}, 4));
                Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
                // The line is logged before the activity starts, so the click is recorded even if
                // startActivity then throws.
                FirebaseCrashlytics.getInstance().log(message);
                ((NotificationPreferenceFragment) this.fragment).startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                dialogInterface.dismiss();
                return;
            }
            case 0: 
        }
        // Same analytics format as case 1, but the label is "App Settings".
        String value = "Problem Count = " + String.valueOf(((List) this.items).size());
        Intrinsics.checkNotNullParameter("Notification Configuration Issues", "category");
        Intrinsics.checkNotNullParameter("User Clicked", "action");
        Intrinsics.checkNotNullParameter("App Settings", "label");
        Intrinsics.checkNotNullParameter(value, "value");
        String message = String.format("%s | %s | %s | %s", Arrays.copyOf(new Object[]{"Notification Configuration Issues", "User Clicked", "App Settings", value}, 4));
        Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
        FirebaseCrashlytics.getInstance().log(message);
        // requireActivity needs the fragment to be attached, because its package name decides
        // which app's details page opens.
        Activity activity = ((NotificationPreferenceFragment) this.fragment).requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // For package "a.b", this builds the URI "package:a.b", which the details-settings action
        // reads as the target app.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setFlags(268435456);
        ((NotificationPreferenceFragment) this.fragment).startActivity(intent);
        // The dialog is dismissed only after startActivity returns; if that call throws, the
        // dialog stays open.
        dialogInterface.dismiss();
    }
}
