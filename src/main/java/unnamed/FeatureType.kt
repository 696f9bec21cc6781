package unnamed

/**
 * An app feature a menu tile opens; apiValue is the tile's FeatureId.
 */
enum class FeatureType(val apiValue: Int) {
    FavoriteDeals(1),
    MerchantReferral(2),
    UpgradeToPremium(3)
}
