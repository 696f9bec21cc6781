package com.GalneVio.features.benefits.health.provider.presentation;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Id 0 observes stateMediator, the view state. Id 1 observes requestedPage, the adapter position
 * to redraw.
 */
public final class ProviderListFragment$StateObserver<T> implements Observer {
    public final int id;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.id) {
            // All four panels are made INVISIBLE first, so at most one is visible afterwards: 0
            // loading, 1 list, 2 try again, 3 no results. Every view is null-checked because
            // getCachedView returns null when the fragment has no view.
            case 0: {
                Integer state = (Integer) value;
                ProviderListFragment fragment = (ProviderListFragment) this.target;
                RecyclerView recyclerView = (RecyclerView) fragment.getCachedView(R.id.providerListRecyclerView);
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.INVISIBLE);
                }

                View loadingView = fragment.getCachedView(R.id.include_loading_data);
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

                View tryAgainView = fragment.getCachedView(R.id.include_try_again_later);
                if (tryAgainView != null) {
                    tryAgainView.setVisibility(View.INVISIBLE);
                }

                View noResultsView = fragment.getCachedView(R.id.include_no_results);
                if (noResultsView != null) {
                    noResultsView.setVisibility(View.INVISIBLE);
                }

                if ((state == null) || state.intValue() != 0) {
                    if ((state == null) || state.intValue() != 1) {
                        if ((state == null) || state.intValue() != 2) {
                            if ((state == null) || state.intValue() != 3) {
                                // A null or unknown state leaves all four panels hidden and
                                // records an AssertionError as a non-fatal instead of crashing.
                                String reason = state + " was not an acceptable value for showView";
                                AssertionError error = new AssertionError(reason);
                                FirebaseCrashlytics.getInstance().recordException(error);
                                return;
                            }

                            View shownNoResults = fragment.getCachedView(R.id.include_no_results);
                            if (shownNoResults != null) {
                                shownNoResults.setVisibility(View.VISIBLE);
                            }

                            return;
                        }

                        View shownTryAgain = fragment.getCachedView(R.id.include_try_again_later);
                        if (shownTryAgain != null) {
                            shownTryAgain.setVisibility(View.VISIBLE);
                        }

                        return;
                    }

                    RecyclerView shownList = (RecyclerView) fragment.getCachedView(R.id.providerListRecyclerView);
                    if (shownList != null) {
                        shownList.setVisibility(View.VISIBLE);
                    }

                    return;
                }

                View shownLoading = fragment.getCachedView(R.id.include_loading_data);
                if (shownLoading != null) {
                    shownLoading.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 1: {
                Integer index = (Integer) value;
                RecyclerView.Adapter adapter = ProviderListFragment.access$getAdapter$p((ProviderListFragment) this.target);
                // A null index fails on unboxing. The index must also be a position the adapter
                // currently has.
                adapter.notifyItemChanged(index.intValue());
                return;
            }
            default:
                throw null;
        }
    }

    public ProviderListFragment$StateObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
