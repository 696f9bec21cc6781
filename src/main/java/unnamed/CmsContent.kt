package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One upgrade CMS page of the old API. Any field may be absent and then stays null.
 */
data class CmsContent(
    @SerializedName("Headline")
    var headline: String? = null,

    @SerializedName("Introduction")
    var introduction: String? = null,

    @SerializedName("MobileMessage")
    var mobileMessage: String? = null,

    @SerializedName("ButtonText")
    var buttonText: String? = null,

    @SerializedName("AdditionalInfoMessage")
    var additionalInfoMessage: String? = null
)
