package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Names the member an old API call is about.
 */
data class MemberRequest(
    @SerializedName("MemID")
    var memberId: String? = null
)
