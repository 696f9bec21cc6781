/*
 * Handles the search panel's buttons and category shortcuts for MerchantListFragment, with action
 * fixed when the listener is built and owner cast to that fragment. Codes 0, 1 and 4 only fill the
 * query box with the events, shopping or dining title. Code 2 hides the panel, empties both fields
 * and reloads with default search params, and code 3 hides the panel and reloads with the typed
 * query and location. Both reloads store the params in the view model's data source factory before
 * calling retry, so the new search applies.
 */
package com.GalneVio.features.benefits.merchant.features.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;

import unnamed.MerchantDataSourceFactory;
import unnamed.MerchantListViewModel;
import unnamed.SearchParams;

public final class SearchClickListener implements View.OnClickListener {
    /**
     * Chosen when the listener is built: 0 events, 1 shopping, 2 cancel, 3 search, 4 dining.
     */
    public final int $action;

    public final Object $owner;

    @Override
    public final void onClick(View it) {
        switch (this.$action) {
            // A category tap only fills the query box; nothing is searched until the search button
            // is pressed.
            case 0:
                ((EditText) ((MerchantListFragment) this.$owner).getCachedView(R.id.editTextSearchQuery))
                        .setText(((MerchantListFragment) this.$owner).getString(R.string.title_events_and_attractions),
                                TextView.BufferType.EDITABLE);
                return;
            case 1:
                ((EditText) ((MerchantListFragment) this.$owner).getCachedView(R.id.editTextSearchQuery))
                        .setText(((MerchantListFragment) this.$owner).getString(R.string.title_shopping));
                return;
            // Cancel hides the panel and clears both fields, then reloads with default params so
            // any earlier filter is dropped.
            case 2: {
                MerchantListFragment fragment = (MerchantListFragment) this.$owner;
                fragment.hideKeyboard();
                View searchView = fragment.getCachedView(R.id.include_merchant_search);
                Intrinsics.checkNotNullExpressionValue(searchView, "include_merchant_search");
                searchView.setVisibility(View.GONE);
                ((EditText) fragment.getCachedView(R.id.editTextSearchQuery)).setText("", TextView.BufferType.EDITABLE);
                ((EditText) fragment.getCachedView(R.id.editTextLocation)).setText("", TextView.BufferType.EDITABLE);
                MerchantListViewModel model = fragment.getViewModel();
                // The params must be stored on the factory before retry so the reload uses them.
                SearchParams merchantSearch = new SearchParams(null, null, 3, null);
                MerchantDataSourceFactory factory = model.dataSourceFactory;
                factory.merchantSearch = merchantSearch;
                model.retry();
                return;
            }
            // Search reads both fields as typed; empty text is passed on as empty strings rather
            // than null.
            case 3: {
                MerchantListFragment fragment = (MerchantListFragment) this.$owner;
                fragment.hideKeyboard();
                View searchView = fragment.getCachedView(R.id.include_merchant_search);
                Intrinsics.checkNotNullExpressionValue(searchView, "include_merchant_search");
                searchView.setVisibility(View.GONE);
                EditText queryText = (EditText) fragment.getCachedView(R.id.editTextSearchQuery);
                Intrinsics.checkNotNullExpressionValue(queryText, "editTextSearchQuery");
                String query = queryText.getText().toString();
                EditText locationText = (EditText) fragment.getCachedView(R.id.editTextLocation);
                Intrinsics.checkNotNullExpressionValue(locationText, "editTextLocation");
                String location = locationText.getText().toString();
                SearchParams merchantSearch = new SearchParams(query, location);
                MerchantListViewModel model = fragment.getViewModel();
                MerchantDataSourceFactory factory = model.dataSourceFactory;
                factory.merchantSearch = merchantSearch;
                model.retry();
                return;
            }
            case 4:
                ((EditText) ((MerchantListFragment) this.$owner).getCachedView(R.id.editTextSearchQuery))
                        .setText(((MerchantListFragment) this.$owner).getString(R.string.title_dining),
                                TextView.BufferType.EDITABLE);
                return;
            // Any other action code throws a NullPointerException.
            default:
                throw null;
        }
    }

    public SearchClickListener(int action, Object owner) {
        this.$action = action;
        this.$owner = owner;
    }
}
