/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: a router. It owns a screen's view, if the screen has
 * one, and its logic while the activity lives.
 */
package com.pelleza.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public abstract class Router {
    /** The view to show, or null for a screen without one. */
    public View getView() {
        return null;
    }

    public abstract void attach(Activity activity);

    public void detach() {
    }

    public void onNewIntent(Intent intent) {
    }
}
