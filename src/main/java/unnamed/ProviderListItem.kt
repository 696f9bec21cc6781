package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One health provider location of GET members/{memberId}/benefits/{locationType}/locations.
 */
data class ProviderListItem(
    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("Contact")
    var contact: Contact? = null,

    @SerializedName("Latitude")
    var latitude: Double? = null,

    @SerializedName("Longitude")
    var longitude: Double? = null
)
