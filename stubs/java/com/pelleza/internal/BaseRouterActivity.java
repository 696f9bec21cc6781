/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the base of LinkActivity and LinkRedirectActivity. It
 * keeps the dependency fragment, shows the router's view and attaches the router while the activity
 * lives.
 */
package com.pelleza.internal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class BaseRouterActivity<D extends DependencyFragment<?>, R extends Router> extends FragmentActivity {
    private D dependencyFragment;
    private R router;

    public abstract String getTag();

    public abstract D createDependencyFragment();

    public abstract R createRouter(ViewGroup parentViewGroup);

    public D getDependencyFragment() {
        return dependencyFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragments = getSupportFragmentManager();
        String fragmentTag = getTag() + " dependencies";
        D fragment = (D) fragments.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = createDependencyFragment();
            fragments.beginTransaction().add(fragment, fragmentTag).commitNow();
        }
        dependencyFragment = fragment;

        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        router = createRouter(root);
        View view = router.getView();
        if (view != null) {
            root.addView(view);
        }
        router.attach(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (router != null) {
            router.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (router != null) {
            router.detach();
        }
        super.onDestroy();
    }
}
