/*
 * Reacts to two integer LiveData streams of MerchantListFragment, with state picking which one.
 * Mode 0 treats the value as a load state: it hides the list, loading, retry and no-results views,
 * then shows the one matching 0 to 3. Mode 1 treats the value as a row index and tells the
 * fragment's adapter that row changed. Views are found through the fragment's getCachedView, so
 * every missing view is skipped.
 */
package com.GalneVio.features.benefits.merchant.features.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.lifecycle.Observer;

public final class ViewStateObserver<T> implements Observer {
    /**
     * 0 for load state, 1 for row index updates; other values fail in onChanged.
     */
    public final int $state;

    public final Object $owner;

    @Override
    public final void onChanged(Object t) {
        switch (this.$state) {
            case 0: {
                // All four views are hidden first so only one stays visible; for example, state 2
                // leaves only the try-again view shown.
                Integer state = (Integer) t;
                MerchantListFragment fragment = (MerchantListFragment) this.$owner;
                View view = fragment.getCachedView(R.id.merchantListRecyclerView);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }

                view = fragment.getCachedView(R.id.include_loading_data);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }

                view = fragment.getCachedView(R.id.include_try_again_later);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }

                view = fragment.getCachedView(R.id.include_no_results);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }

                if (state != null && state == 0) {
                    view = fragment.getCachedView(R.id.include_loading_data);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (state != null && state == 1) {
                    view = fragment.getCachedView(R.id.merchantListRecyclerView);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (state != null && state == 2) {
                    view = fragment.getCachedView(R.id.include_try_again_later);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (state != null && state == 3) {
                    view = fragment.getCachedView(R.id.include_no_results);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Null or any value outside 0 to 3 is recorded as a non-fatal AssertionError
                    // instead of thrown, leaving all four views hidden.
                    String message = state + " was not an acceptable value for showView";
                    Intrinsics.checkNotNullParameter(message, "reason");
                    AssertionError exception = new AssertionError(message);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
                return;
            }
            case 1: {
                Integer index = (Integer) t;
                // Throws if the adapter has not been created yet in onViewCreated.
                RecyclerView.Adapter listAdapter = MerchantListFragment.access$getAdapter$p((MerchantListFragment) this.$owner);
                // A null index fails here rather than in notifyItemChanged.
                Intrinsics.checkNotNullExpressionValue(index, "index");
                listAdapter.notifyItemChanged(index.intValue());
                return;
            }
            // Any other mode throws a NullPointerException.
            default:
                throw null;
        }
    }

    public ViewStateObserver(int state, Object owner) {
        this.$state = state;
        this.$owner = owner;
    }
}
