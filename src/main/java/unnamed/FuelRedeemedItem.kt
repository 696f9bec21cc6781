package unnamed

data class FuelRedeemedItem(
    val id: String,
    val retailerDisplay: String,
    val dateDisplay: String,
    val amountPaidDisplay: String,
    val savingsDisplay: String
) {
  companion object {
    /**
     * Both checks compare only id, so an item whose display strings change keeps the same id and
     * passes both.
     */
    internal val DIFF_CALL: hi.d<FuelRedeemedItem> = object : hi.d<FuelRedeemedItem>() {
      override fun a(oldItem: FuelRedeemedItem, newItem: FuelRedeemedItem): Boolean { return oldItem.id == newItem.id }
      override fun b(oldItem: FuelRedeemedItem, newItem: FuelRedeemedItem): Boolean { return oldItem.id == newItem.id }
    }
  }
}
