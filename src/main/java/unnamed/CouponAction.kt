package unnamed

/**
 * What the member reports about a redeemed coupon.
 */
enum class CouponAction {
    YES_USED,
    WORKED,
    DID_NOT_USE,
    DID_NOT_WORK
}
