/*
 * An activity that builds the router for the redirect flow from dependencies held in its
 * dependency fragment. createRouter reads those dependencies, wraps them in a RedirectModule,
 * checks that the module's builder exists, builds a RedirectComponent from it and pairs that
 * component with a new RedirectInteractor. The fragment must already hold its dependencies when
 * createRouter runs, otherwise it throws before building anything.
 */
package com.pelleza.link.internal;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import com.pelleza.internal.BaseRouterActivity;
import com.pelleza.internal.ComponentBuilder;
import com.pelleza.internal.DependencyFragment;
import com.pelleza.internal.RedirectComponent;
import com.pelleza.internal.RedirectDependencyFragment;
import com.pelleza.internal.RedirectInteractor;
import com.pelleza.internal.RedirectModule;
import com.pelleza.internal.RedirectRouter;

import java.util.Objects;

import unnamed.ActivityHelper;

public final class LinkRedirectActivity extends BaseRouterActivity<RedirectDependencyFragment, RedirectRouter> {

    @Override
    public String getTag() {
        return "LinkRedirectActivity";
    }

    @Override
    public RedirectDependencyFragment createDependencyFragment() {
        return new RedirectDependencyFragment();
    }

    @Override
    public RedirectRouter createRouter(ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");

        // A missing fragment and a fragment with no dependencies both end in the same
        // NullPointerException below.
        DependencyFragment dependencyFragment = getDependencyFragment();
        RedirectDependencyFragment.Dependencies dependencies;
        if (dependencyFragment != null) {
            dependencies = (RedirectDependencyFragment.Dependencies) dependencyFragment.dependencies;
        } else {
            dependencies = null;
        }
        if (dependencies == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        ComponentBuilder componentBuilder = new RedirectModule(dependencies);

        // Each router gets its own new interactor. Interactors are not shared between routers.
        RedirectInteractor interactor = new RedirectInteractor();

        RedirectModule.Builder builder = (RedirectModule.Builder) componentBuilder.builder;
        // Throws NullPointerException if the module exposes no builder, before the requirement
        // check is reached.
        Objects.requireNonNull(builder);
        // Ensures the required module builder was supplied before creating the component.
        ActivityHelper.checkRequirement(builder, RedirectModule.Builder.class);
        RedirectComponent component = new RedirectComponent(builder);
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new RedirectRouter(component, interactor);
    }
}
