/*
 * Shows an error dialog with a title, a message, a Close button and a second button whose label
 * and action come from this fragment's string fields. The factory fills the five fields and stores
 * copies as arguments, and onCreateDialog fills only still-null fields from those arguments before
 * building the AlertDialog. Dagger injects appContext and androidInjector in onAttach.
 * ErrorDialogClickListener handles both buttons and reads the same fields, so they must be set
 * before the dialog is clicked.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public final class ErrorDialogFragment extends DialogFragment implements HasAndroidInjector {
    /**
     * Stateless holder of the factory method.
     */
    public static final ErrorDialogFactory Companion = new ErrorDialogFactory(null);

    public static final class ErrorDialogFactory {

        public ErrorDialogFactory(DefaultConstructorMarker marker) {
        }

        /**
         * All five values must be non-null. They are stored as plain fields on the new fragment
         * and also in its arguments, so that they are restored when the fragment is recreated.
         */
        public final ErrorDialogFragment create(String message, String title, String buttonText, String type, String value) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(value, "value");
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            errorDialogFragment.title = title;
            Intrinsics.checkNotNullParameter(message, "<set-?>");
            errorDialogFragment.message = message;
            Intrinsics.checkNotNullParameter(buttonText, "<set-?>");
            errorDialogFragment.buttonText = buttonText;
            Intrinsics.checkNotNullParameter(type, "<set-?>");
            errorDialogFragment.type = type;
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            errorDialogFragment.value = value;
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("buttonText", buttonText);
            args.putString("type", type);
            args.putString("value", value);
            errorDialogFragment.setArguments(args);
            return errorDialogFragment;
        }
    }

    /** The same as Companion.create, for callers that reach it on the class. */
    public static ErrorDialogFragment create(String message, String title, String buttonText, String type, String value) {
        return Companion.create(message, title, buttonText, type, value);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Null until AndroidSupportInjection.inject has run in onAttach; reading it earlier throws
        // the Kotlin uninitialized-property exception.
        DispatchingAndroidInjector<Object> injector = this.androidInjector;
        if (injector != null) {
            return injector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs with this fragment before super.onAttach.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            // Only null fields are filled, so values already on a live instance win. A fragment
            // re-created with only its arguments has all five null and takes each from the
            // arguments, and a missing key leaves that field null.
            if (this.title == null) this.title = args.getString("title");
            if (this.message == null) this.message = args.getString("message");
            if (this.buttonText == null) this.buttonText = args.getString("buttonText");
            if (this.type == null) this.type = args.getString("type");
            if (this.value == null) this.value = args.getString("value");
        }
        // Close is always added and is handled as kind 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(this.message).setTitle(this.title).setNegativeButton("Close", new ErrorDialogClickListener(0, this));
        String positiveText = this.buttonText;
        // A null buttonText, set by neither the factory nor the arguments, throws instead of
        // building a dialog without a positive button.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new ErrorDialogClickListener(1, this));
            AlertDialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
            return create;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonText");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Positive button label; required when the dialog is built.
     */
    public String buttonText;

    /**
     * Used by the positive button's handler to start the link activity.
     */
    @Inject
    public Context appContext;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Message and title must be set before any click, since the click handler throws when either
     * is null.
     */
    public String message;

    public String title;

    /**
     * Only "url" makes the positive button open value; anything else only dismisses.
     */
    public String type;

    /**
     * Passed to UriFactory.Companion.toUri when type is "url".
     */
    public String value;
}
