package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Asks the old API which upgrade form fields the group shows and requires.
 */
data class SampleMemberFormRequest(
    @SerializedName("GroupId")
    var groupId: String? = null
)
