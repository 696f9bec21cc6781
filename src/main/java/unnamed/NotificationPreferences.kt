/*
 * Gson-mapped response holding an error id, an error message and member properties, each with an
 * empty or zero default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class NotificationPreferences (
    @SerializedName("ErrorId")
    var errorId: Double = 0.0,

    @SerializedName("ErrorMessage")
    var errorMessage: String = "",

    @SerializedName("MemberProperties")
    var memberProperties: List<MemberProperty> = mutableListOf()
)
