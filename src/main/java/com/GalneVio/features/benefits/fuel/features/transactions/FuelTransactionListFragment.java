package com.GalneVio.features.benefits.fuel.features.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

import unnamed.BaseFragment;
import unnamed.FuelTransactionsHelper;

/** One tab of the fuel transaction history: a list of transactions, page by page. */
public abstract class FuelTransactionListFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fuel_transaction_list, container, false);
    }

    /** Shows the adapter's rows in the view's list; the view model is for the adapter to follow. */
    protected FuelTransactionsHelper showList(View view, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = view.findViewById(R.id.transactionList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return new ViewModelProvider(this, getModelFactory()).get(FuelTransactionsHelper.class);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
