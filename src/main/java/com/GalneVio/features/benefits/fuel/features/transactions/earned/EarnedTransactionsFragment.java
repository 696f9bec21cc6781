package com.GalneVio.features.benefits.fuel.features.transactions.earned;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

import unnamed.BaseFragment;
import unnamed.EarnedItemAdapter;
import unnamed.EarnedTransaction;
import unnamed.FuelTransactionsHelper;

/** The earned fuel rewards, page by page; a tap on a row goes to the listener. */
public final class EarnedTransactionsFragment extends BaseFragment implements EarnedItemAdapter.OnItemClickListener {
    public static final Companion Companion = new Companion();
    public EarnedItemClickListener listener;

    public interface EarnedItemClickListener {
        void onItemSelected(EarnedTransaction item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fuel_transaction_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EarnedItemAdapter adapter = new EarnedItemAdapter(this);
        RecyclerView list = view.findViewById(R.id.transactionList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        FuelTransactionsHelper viewModel = new ViewModelProvider(this, getModelFactory()).get(FuelTransactionsHelper.class);
        viewModel.earnedList.observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.earnedState.observe(getViewLifecycleOwner(), adapter::setLoadState);
    }

    @Override
    public void onItemClick(EarnedTransaction item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
