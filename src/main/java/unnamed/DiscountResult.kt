package unnamed

/** A discount offer whose details have arrived: the screen opens it. */
class DiscountResult(@JvmField val discount: Discount) : ResourceType()
