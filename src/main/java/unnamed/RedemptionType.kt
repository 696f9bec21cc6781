package unnamed

/**
 * How a discount is redeemed. apiValue is the code of the offer's redemption methods; a
 * redemption reply names its type by the constant's name.
 */
enum class RedemptionType(val apiValue: Int) {
    SHOW(1),
    ONLINE(2),
    CALL(3)
}
