package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One rewards badge, earned or not. JSON keys are capitalized except "id".
 */
data class BadgeResponse(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("Name") var name: String = "",
    @SerializedName("Order") var order: Int? = null,
    @SerializedName("Description") var description: String = "",
    @SerializedName("EarnedDate") var earnedDate: String = "",
    @SerializedName("ImageUrl") var imageUrl: String = "",
    @SerializedName("IsEarned") var isEarned: Boolean = false
)
