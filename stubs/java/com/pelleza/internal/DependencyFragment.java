/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the headless fragment a router activity keeps its
 * dependencies in. They are made from the activity when the fragment attaches.
 */
package com.pelleza.internal;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class DependencyFragment<T> extends Fragment {
    public T dependencies;

    protected abstract T createDependencies(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (dependencies == null) {
            dependencies = createDependencies(context);
        }
    }
}
