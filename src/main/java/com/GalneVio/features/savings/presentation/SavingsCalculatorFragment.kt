/*
 * Shows the member's redemption entries in a list with the total below it, both pushed from the
 * view model. The fragment only renders what the observers deliver.
 */
package com.GalneVio.features.savings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import unnamed.BaseFragment
import unnamed.CurrencyInputAdapter
import unnamed.SavingsCalculatorViewModel
import java.text.NumberFormat

/** The savings calculator: the member enters what each redemption saved and sees the total. */
class SavingsCalculatorFragment : BaseFragment() {

    val viewModel by viewModels<SavingsCalculatorViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        updateBottomNavVisibility()
        return inflater.inflate(R.layout.fragment_savings_calculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CurrencyInputAdapter(this)
        val list = view.findViewById<RecyclerView>(R.id.savingsList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val total = view.findViewById<TextView>(R.id.savingsTotal)
        viewModel.redemptionHistoryItems.observe(viewLifecycleOwner) {
            // Each update replaces the whole list and redraws every row, with no diffing of old
            // and new items.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        // Formatted with the device locale's currency format, so 12.5 shows as $12.50 under a US
        // locale.
        viewModel.savingsTotal.observe(viewLifecycleOwner) { total.text = NumberFormat.getCurrencyInstance().format(it) }
    }
}
