package unnamed

/**
 * Where an offer is redeemed: at a local merchant (MOBILE) or nationwide and online (NATIONAL).
 * apiName is the value of the discountOfferType query and JSON key.
 */
enum class DiscountOfferType(val apiName: String) {
    MOBILE("Mobile"),
    NATIONAL("National")
}
