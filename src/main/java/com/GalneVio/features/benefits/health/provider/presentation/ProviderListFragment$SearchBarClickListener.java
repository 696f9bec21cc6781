package com.GalneVio.features.benefits.health.provider.presentation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;

import unnamed.ProviderListDataSourceFactory;
import unnamed.ProviderListViewModel;
import unnamed.ProviderListParams;

/**
 * One class serves both search bar buttons: id 0 cancels and id 1 searches. Any other id reaches
 * throw null, which throws NullPointerException.
 */
public final class ProviderListFragment$SearchBarClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        switch (this.id) {
            // Cancel hides the panel, clears the location text, puts a default ProviderSearch on
            // the factory and reloads.
            case 0: {
                ProviderListFragment fragment = (ProviderListFragment) this.target;
                fragment.hideKeyboard();
                View searchView = fragment.getCachedView(R.id.include_provider_search);
                searchView.setVisibility(View.GONE);
                ((EditText) fragment.getCachedView(R.id.editTextLocation)).setText("", TextView.BufferType.EDITABLE);
                ProviderListViewModel viewModel = fragment.getViewModel();
                ProviderListParams search = new ProviderListParams(null, 1, null);
                ProviderListDataSourceFactory factory = viewModel.factory;
                factory.pagingConfig = search;
                viewModel.retry();
                return;
            }
            case 1: {
                ProviderListFragment fragment = (ProviderListFragment) this.target;
                fragment.hideKeyboard();
                View searchView = fragment.getCachedView(R.id.include_provider_search);
                searchView.setVisibility(View.GONE);
                EditText locationText = (EditText) fragment.getCachedView(R.id.editTextLocation);
                String location = locationText.getText().toString();
                // Typed text is used exactly as entered, including empty text. Setting
                // providerSearch alone does not reload; retry() does.
                ProviderListParams search = new ProviderListParams(location);
                ProviderListViewModel viewModel = fragment.getViewModel();
                ProviderListDataSourceFactory factory = viewModel.factory;
                factory.pagingConfig = search;
                viewModel.retry();
                return;
            }
            default:
                throw null;
        }
    }

    public ProviderListFragment$SearchBarClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
