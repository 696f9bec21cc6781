/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the module of the OAuth redirect screen. Its builder
 * carries the redirect screen's dependencies to the component.
 */
package com.pelleza.internal;

public final class RedirectModule extends ComponentBuilder {

    public RedirectModule(RedirectDependencyFragment.Dependencies dependencies) {
        this.builder = new Builder(dependencies);
    }

    public static final class Builder {
        final RedirectDependencyFragment.Dependencies dependencies;

        Builder(RedirectDependencyFragment.Dependencies dependencies) {
            this.dependencies = dependencies;
        }
    }
}
