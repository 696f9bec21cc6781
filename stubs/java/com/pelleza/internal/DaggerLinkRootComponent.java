/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the component of Link's root screen and its builder,
 * which need a LinkRootModule and the dependency fragment's state; the router reads the state from
 * it. The SDK has Dagger generate it; here it is written out.
 */
package com.pelleza.internal;

import java.util.Objects;

public final class DaggerLinkRootComponent {
    private final LinkDependencyFragment.State dependency;

    private DaggerLinkRootComponent(LinkDependencyFragment.State dependency) {
        this.dependency = dependency;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LinkDependencyFragment.State dependency() {
        return dependency;
    }

    public static final class Builder {
        private LinkRootBuilder.LinkRootModule module;
        private LinkDependencyFragment.State dependency;

        private Builder() {
        }

        public Builder module(LinkRootBuilder.LinkRootModule module) {
            this.module = Objects.requireNonNull(module);
            return this;
        }

        public Builder deps(LinkDependencyFragment.State dependency) {
            this.dependency = Objects.requireNonNull(dependency);
            return this;
        }

        public DaggerLinkRootComponent build() {
            if (module == null) {
                throw new IllegalStateException("LinkRootModule must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException("LinkDependencyFragment.State must be set");
            }
            return new DaggerLinkRootComponent(dependency);
        }
    }
}
