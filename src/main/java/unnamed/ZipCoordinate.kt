package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The coordinate of a zip code's area (GET api/location?zipCode=), also kept in the preferences.
 */
data class ZipCoordinate(
    @SerializedName("ZipCode")
    var zipCode: String? = null,

    @SerializedName("Latitude")
    var latitude: Double? = null,

    @SerializedName("Longitude")
    var longitude: Double? = null
)
