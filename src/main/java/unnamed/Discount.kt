/*
 * Holds one discount offer as deserialized by Gson, with each annotated property mapped from the
 * JSON key in its SerializedName; inflateDiscountButton reads only offerTextShort.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these defaults. discountOfferType has no annotation and maps by its own name.
 */
data class Discount
(
    @SerializedName("RedemptionMethodList")
    var redemptionMethodList: MutableList<RedemptionMethod> = mutableListOf(),

    @SerializedName("DiscountProvider")
    var discountProvider: String? = null,

    @SerializedName("DiscountOfferId")
    var discountOfferId: Int? = null,

    @SerializedName("Id")
    var id: String? = null,

    @SerializedName("LogoUrl")
    var logoUrl: String? = null,

    @SerializedName("LocationName")
    var locationName: String? = null,

    @SerializedName("OfferTextShort")
    var offerTextShort: String? = null,

    @SerializedName("Address")
    var address: Address? = null,

    @SerializedName("TollFreePhone")
    var tollFreePhone: String? = null,

    @SerializedName("Category")
    var category: String? = null,

    @SerializedName("SubCategory")
    var subCategory: String? = null,

    @SerializedName("Terms")
    var terms: String? = null,

    @SerializedName("DiscountProviderQuestionText")
    var discountProviderQuestionText: String? = null,

    @SerializedName("IsDetailRequired")
    var isDetailRequired: Boolean = false,

    var discountOfferType: String? = ""
)
