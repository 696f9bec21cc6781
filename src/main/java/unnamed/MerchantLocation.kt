package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One merchant location of the merchants list (GET members/{memberId}/merchants). Equality is by
 * value, so a merchant read back from JSON finds its row in the list. discounts is not part of
 * the list reply; it is filled once the row's discount offers have been loaded.
 */
data class MerchantLocation(
    @SerializedName("DiscountLocationId")
    var discountLocationId: Int = 0,

    @SerializedName("MerchantName")
    var merchantName: String? = null,

    @SerializedName("Address")
    var address: Address? = null,

    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("Url")
    var url: String? = null,

    @SerializedName("LogoUrl")
    var logoUrl: String? = null,

    @SerializedName("Latitude")
    var latitude: Double? = null,

    @SerializedName("Longitude")
    var longitude: Double? = null,

    @SerializedName("Category")
    var category: String? = null,

    @SerializedName("Discounts")
    var discounts: List<Discount>? = null,

    @SerializedName("IsFavorite")
    var isFavorite: Boolean = false,

    @SerializedName("FavoriteId")
    var favoriteId: Int? = null
)
