/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the router of Link's root screen. It shows the root
 * view and hands the presenter the activity, the view and the dependencies.
 */
package com.pelleza.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

public final class LinkRouter extends Router {
    private final DaggerLinkRootComponent component;
    private final LinkRootPresenter interactor;
    private final ViewGroup view;

    public LinkRouter(DaggerLinkRootComponent component, LinkRootPresenter interactor, ViewGroup view) {
        this.component = component;
        this.interactor = interactor;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void attach(Activity activity) {
        interactor.attach(activity, view, component.dependency());
    }

    @Override
    public void detach() {
        interactor.detach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        interactor.onRedirect(intent.getData());
    }
}
