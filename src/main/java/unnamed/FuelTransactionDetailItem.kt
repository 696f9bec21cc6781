/*
 * Holds one name and value string pair; neither can be null.
 */
package unnamed

data class FuelTransactionDetailItem(
    var fieldName:String,
    var fieldValue:String
)
