package unnamed

import android.view.View
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormatSymbols

class SavingsValueFocusListener(private val holder: CurrencyInputAdapter.ViewHolder, TAG: String) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Do nothing
        } else {
            // The listener must be attached only to EditText views; any other view throws
            // ClassCastException here.
            val et = view as EditText
            // Keep only the digits and the locale's decimal separator, read as '.', so it can be parsed
            val separator = DecimalFormatSymbols.getInstance().monetaryDecimalSeparator
            val newValue = et.text.filter { it.isDigit() || it == separator }.toString().replace(separator, '.').toBigDecimalOrNull() ?: BigDecimal.ZERO

            // If it doesn't exist or has the same value, return
            if (holder.item == null || holder.item!!.amountSaved == newValue) {
                "Cannot update OfferSavings. New value = $newValue Item.isNull() = ${holder.item == null}".v("SAVINGS_CALC_ADAPTER")
                // BigDecimal equality counts scale, so "5.0" and "5.00" differ and still trigger
                // an update. Unparseable text becomes zero.
                return
            }

            "new value =$newValue".v("SAVINGS_CALC_ADAPTER")

            val oldOffer = holder.item!!

            // Update the list and UI
            val newList = holder.owner.fragment.viewModel.redemptionHistoryItems.value

            // Only attempt to modify Item if the list is not null and it contains the Item
            newList?.find { it == holder.item }?.amountSaved = newValue

            // The refresh runs after the list item is changed in place, so the totals include the
            // new amount.
            holder.owner.fragment.viewModel.refreshSavings()
            holder.owner.fragment.viewModel.repository.updateMemberRedemption(
                oldOffer.redemptionId,
                MemberRedemption(newValue)
            )
        }
    }
}
