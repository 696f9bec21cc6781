package com.GalneVio.features.benefits.fuel.features.transactions.redeemed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

import unnamed.BaseFragment;
import unnamed.FuelRedeemedItem;
import unnamed.FuelTransactionsHelper;
import unnamed.RedeemedAdapter;

/** The redeemed fuel rewards, page by page; a tap on a row goes to the listener. */
public final class RedeemedTransactionsFragment extends BaseFragment implements RedeemedAdapter.RedeemedListener {
    public static final Companion Companion = new Companion();
    public RedeemedItemClickListener listener;

    public interface RedeemedItemClickListener {
        void onItemSelected(FuelRedeemedItem item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fuel_transaction_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RedeemedAdapter adapter = new RedeemedAdapter(this);
        RecyclerView list = view.findViewById(R.id.transactionList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        FuelTransactionsHelper viewModel = new ViewModelProvider(this, getModelFactory()).get(FuelTransactionsHelper.class);
        viewModel.redeemedList.observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.redeemedState.observe(getViewLifecycleOwner(), adapter::setLoadState);
    }

    @Override
    public void onItemClick(FuelRedeemedItem item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
