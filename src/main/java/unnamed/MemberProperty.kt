package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One stored member property of the old API; propertyData is its value.
 */
data class MemberProperty(
    @SerializedName("MemberPropertyData")
    var propertyData: String? = null
)
