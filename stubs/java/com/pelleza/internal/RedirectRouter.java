/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the router of the OAuth redirect screen, which has no
 * view: on attach it forwards the redirect.
 */
package com.pelleza.internal;

import android.app.Activity;

public final class RedirectRouter extends Router {
    private final RedirectComponent component;
    private final RedirectInteractor interactor;

    public RedirectRouter(RedirectComponent component, RedirectInteractor interactor) {
        this.component = component;
        this.interactor = interactor;
    }

    @Override
    public void attach(Activity activity) {
        interactor.forward(activity, component.dependencies().context());
    }
}
