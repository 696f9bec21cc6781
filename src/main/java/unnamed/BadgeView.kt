/*
 * Holds one badge's display data, which Gson fills from the JSON keys named in the annotations; it
 * can also be built by copying each field, one to one, from a BadgeResponse or a BadgeEntity.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an empty badge can be built with no arguments; only order may be
 * null.
 */
data class BadgeView(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("Name") var name: String = "",
    @SerializedName("Order") var order: Int? = null,
    @SerializedName("Description") var description: String = "",
    @SerializedName("EarnedDate") var earnedDate: String = "",
    @SerializedName("ImageUrl") var imageUrl: String = "",
    @SerializedName("IsEarned") var isEarned: Boolean = false
) {
    constructor(badge: BadgeResponse) : this(
        id = badge.id,
        name = badge.name,
        order = badge.order,
        description = badge.description,
        earnedDate = badge.earnedDate,
        imageUrl = badge.imageUrl,
        isEarned = badge.isEarned
    )

    constructor(badge: BadgeEntity) : this(
        id = badge.id,
        name = badge.name,
        order = badge.order,
        description = badge.description,
        earnedDate = badge.earnedDate,
        imageUrl = badge.imageUrl,
        isEarned = badge.isEarned
    )
}
