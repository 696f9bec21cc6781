package unnamed

import androidx.recyclerview.widget.DiffUtil

data class FuelRedeemedItem(
    val id: String,
    val retailerDisplay: String,
    val dateDisplay: String,
    val amountPaidDisplay: String,
    val savingsDisplay: String
) {
  companion object {
    /**
     * Items match by id; contents compare all fields, so an item whose display strings change keeps
     * the same id but is rebound.
     */
    @JvmField
    val DIFF_CALL: DiffUtil.ItemCallback<FuelRedeemedItem> = object : DiffUtil.ItemCallback<FuelRedeemedItem>() {
      override fun areItemsTheSame(oldItem: FuelRedeemedItem, newItem: FuelRedeemedItem): Boolean { return oldItem.id == newItem.id }
      override fun areContentsTheSame(oldItem: FuelRedeemedItem, newItem: FuelRedeemedItem): Boolean { return oldItem == newItem }
    }
  }
}
