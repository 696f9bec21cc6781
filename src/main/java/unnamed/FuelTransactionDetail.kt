/*
 * Groups one fuel transaction's type, amount, location text and detail items.
 */
package unnamed

data class FuelTransactionDetail(
    val transactionType: String,
    val amount: String,
    val locationName: String,
    val locationAddressLine1: String,
    val locationAddressLine2: String,
    val detailItems: List<FuelTransactionDetailItem>
)
