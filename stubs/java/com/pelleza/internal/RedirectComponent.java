/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the component of the OAuth redirect screen: its
 * dependencies.
 */
package com.pelleza.internal;

public final class RedirectComponent {
    private final RedirectDependencyFragment.Dependencies dependencies;

    public RedirectComponent(RedirectModule.Builder builder) {
        this.dependencies = builder.dependencies;
    }

    public RedirectDependencyFragment.Dependencies dependencies() {
        return dependencies;
    }
}
