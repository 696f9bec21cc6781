/*
 * Stand-in for the bank-linking SDK's Plaid object (Plaid Link Android SDK 2.x, renamed here to
 * com.pelleza), which is not served. The SDK's entry point: initialization, the Link event
 * listener, the component LinkActivity reads the current Link session from, and the way Link hands
 * its result back to the activity that opened it.
 */
package com.pelleza.link;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.pelleza.internal.PlaidComponent;
import com.pelleza.link.event.LinkEvent;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class Plaid {
    public static final AtomicBoolean isCreated = new AtomicBoolean(false);
    public static final PlaidComponent component = new PlaidComponent();

    private Plaid() {
    }

    public static void initialize(Application application) {
        Objects.requireNonNull(application, "application");
        isCreated.set(true);
    }

    public static void setLinkEventListener(Function1<? super LinkEvent, ?> listener) {
        component.api().setLinkEventListener(listener);
    }

    public static void setLinkResultAndFinish(Activity activity, int resultCode, Parcelable result) {
        activity.setResult(resultCode, new Intent().putExtra("link_result", result));
        activity.finish();
    }
}
