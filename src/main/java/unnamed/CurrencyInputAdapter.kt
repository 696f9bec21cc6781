/*
 * Binds each redemption to a row whose field shows its saved amount in the device locale's
 * currency format. Each holder gets its text watcher and focus listener once, when it is created.
 * Binding then only swaps holder.item and the text, so the listeners, which hold the holder, can
 * reach the row's current item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import com.GalneVio.features.savings.presentation.SavingsCalculatorFragment
import java.text.NumberFormat

/**
 * The savings calculator's rows: one currency field per redemption, formatted as it is typed;
 * leaving a field saves its amount and refreshes the total.
 */
class CurrencyInputAdapter(val fragment: SavingsCalculatorFragment) : RecyclerView.Adapter<CurrencyInputAdapter.ViewHolder>() {

    var items: List<RedemptionHistoryItem> = emptyList()

    class ViewHolder(val owner: CurrencyInputAdapter, view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val editText: EditText = view.findViewById(R.id.savingsAmount)

        // Null until the row is first bound, and replaced each time a recycled row is bound again.
        var item: RedemptionHistoryItem? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.listitem_savings_amount, parent, false))
        holder.editText.addTextChangedListener(CurrencyTextWatcher(holder, ""))
        holder.editText.onFocusChangeListener = SavingsValueFocusListener(holder, "SAVINGS_CALC_ADAPTER")
        return holder
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        // A null amount clears the field, so a recycled row keeps no earlier item's text. For
        // example, 12.5 shows as $12.50 in a US locale.
        holder.editText.setText(item.amountSaved?.let { NumberFormat.getCurrencyInstance().format(it) } ?: "")
    }
}
