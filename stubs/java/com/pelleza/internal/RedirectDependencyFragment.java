/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: LinkRedirectActivity's dependencies: the context.
 */
package com.pelleza.internal;

import android.content.Context;

public final class RedirectDependencyFragment extends DependencyFragment<RedirectDependencyFragment.Dependencies> {

    @Override
    protected Dependencies createDependencies(Context context) {
        return new Dependencies(context);
    }

    public static final class Dependencies {
        private final Context context;

        public Dependencies(Context context) {
            this.context = context;
        }

        public Context context() {
            return context;
        }
    }
}
