package unnamed

/**
 * A third party that provides discounts; apiValue is its name in a discount's DiscountProvider.
 */
enum class DiscountProvider(val apiValue: String) {
    EXCENTUS("Excentus")
}
