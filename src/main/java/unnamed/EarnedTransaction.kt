package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * One row of the earned fuel rewards list.
 */
data class EarnedTransaction(
    val id: String,
    val dateDisplay: String,
    val rewardTypeDisplay: String,
    val savingsDisplay: String
) {
  companion object {
    /**
     * Both checks compare only id, like FuelRedeemedItem's.
     */
    @JvmField
    val DIFF_CALL: DiffUtil.ItemCallback<EarnedTransaction> = object : DiffUtil.ItemCallback<EarnedTransaction>() {
      override fun areItemsTheSame(oldItem: EarnedTransaction, newItem: EarnedTransaction): Boolean { return oldItem.id == newItem.id }
      override fun areContentsTheSame(oldItem: EarnedTransaction, newItem: EarnedTransaction): Boolean { return oldItem.id == newItem.id }
    }
  }
}
