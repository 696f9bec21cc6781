/*
 * Holds an institution's name and id and a member-association flag, mapped from capitalised JSON
 * keys by Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ActivatedStatus (
        @SerializedName("InstitutionName")
        var institutionName: String? = "",
        @SerializedName("InstitutionId")
        var institutionId: String? = "",
        @SerializedName("IsMemberAssociated")
        var isMemberAssociated: Boolean? = false
)
