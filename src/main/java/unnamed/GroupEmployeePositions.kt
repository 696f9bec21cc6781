/*
 * Gson-mapped position title and id, defaulting to empty title and zero.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GroupEmployeePositions (
    @SerializedName("PositionTitle")
    var positionTitle: String = "",

    @SerializedName("PositionId")
    var positionId: Int = 0
)
