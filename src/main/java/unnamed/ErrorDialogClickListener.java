/*
 * Handles both buttons of ErrorDialogFragment, chosen by kind. Each click first writes a
 * Crashlytics log line naming the button and the fragment's title and message. Kind 0 (Close) then
 * dismisses the fragment. Kind 1 opens the fragment's value as a URI when type is "url" and
 * otherwise dismisses, and any other kind throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 for the Close button and 1 for the positive button, as set in
     * ErrorDialogFragment.onCreateDialog.
     */
    public final int kind;

    /**
     * Typed as Object but cast to ErrorDialogFragment at every use, so any other object fails with
     * ClassCastException on click.
     */
    public final Object fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (kind != 0) {
            if (kind != 1) {
                // throw null raises a NullPointerException for any kind other than 0 or 1.
                throw null;
            }
            // Every fragment field read here is checked, and an unset one throws through Intrinsics.k.
            String buttonText = ((ErrorDialogFragment) fragment).buttonText;
            if (buttonText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonText");
                throw null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Title=");
            String title = ((ErrorDialogFragment) fragment).title;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }
            stringBuilder.append(title);
            stringBuilder.append(" | Message=");
            String message = ((ErrorDialogFragment) fragment).message;
            if (message == null) {
                Intrinsics.throwUninitializedPropertyAccessException("message");
                throw null;
            }
            stringBuilder.append(message);
            String summary = stringBuilder.toString();
            // Example: button "Retry", title "Oops" and message "Try later" log "Error Dialog
            // Fragment | User Clicked | Retry | Title=Oops | Message=Try later".
            String format = String.format("%s | %s | %s | %s", Arrays.copyOf(new Object[]{"Error Dialog Fragment", "User Clicked", buttonText, summary}, 4));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(format);
            String type = ((ErrorDialogFragment) fragment).type;
            if (type == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }
            // Only the exact lowercase "url" opens a link; any other type only dismisses.
            if (Intrinsics.areEqual(type, "url")) {
                UriFactory.UriFactoryCompanion companion = UriFactory.Companion;
                String value = ((ErrorDialogFragment) fragment).value;
                if (value == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("value");
                    throw null;
                }
                Uri uri = companion.toUri(0, value);
                // The intent asks the system to view the URI and is started from the fragment's
                // injected appContext rather than from the dialog.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(268435456);
                try {
                    Context appContext = ((ErrorDialogFragment) fragment).appContext;
                    if (appContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                    appContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                ((ErrorDialogFragment) fragment).dismiss();
            }
        } else {
            // Same log format as kind 1, with "Close" as the button text; title and message must
            // both be set before the dismiss is reached.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Title=");
            String title = ((ErrorDialogFragment) fragment).title;
            if (title != null) {
                stringBuilder.append(title);
                stringBuilder.append(" | Message=");
                String message = ((ErrorDialogFragment) fragment).message;
                if (message != null) {
                    stringBuilder.append(message);
                    String summary = stringBuilder.toString();
                    String format = String.format("%s | %s | %s | %s", Arrays.copyOf(new Object[]{"Error Dialog Fragment", "User Clicked", "Close", summary}, 4));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    FirebaseCrashlytics.getInstance().log(format);
                    ((ErrorDialogFragment) fragment).dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("message");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }
        }
    }

    public ErrorDialogClickListener(int kind, Object obj) {
        this.kind = kind;
        this.fragment = obj;
    }
}
