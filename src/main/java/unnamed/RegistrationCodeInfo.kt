/*
 * Gson-mapped description of a registration code: whether it is available, its group, and the
 * branches and positions a group employee can pick from. equals and hashCode are written out by
 * hand so that both array fields count by their contents, which keeps instances that compare equal
 * hashing alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RegistrationCodeInfo(
    @SerializedName("IsAvailable")
    var isAvailable: Boolean = false,
    @SerializedName("GroupId")
    var groupId: String = "",
    @SerializedName("IsGroupEmployee")
    var isGroupEmployee: Boolean = false,
    @SerializedName("GroupBranches")
    var groupBranches: Array<GroupBranches>? = null,
    @SerializedName("GroupEmployeePositions")
    var groupEmployeePositions: Array<GroupEmployeePositions>? = null,
    @SerializedName("RegistrationCode")
    var registrationCode: String = "",
    @SerializedName("RegistrationType")
    var registrationType: String = ""
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any object of another class are rejected here.
        if (javaClass != other?.javaClass) return false

        other as RegistrationCodeInfo

        if (isAvailable != other.isAvailable) return false
        if (groupId != other.groupId) return false
        if (isGroupEmployee != other.isGroupEmployee) return false
        // Two null arrays count as equal, and a null array never equals a non-null one. Otherwise
        // the elements are compared in order, each with its own equals.
        if (groupBranches != null) {
            if (other.groupBranches == null) return false
            if (!groupBranches.contentEquals(other.groupBranches)) return false
        } else if (other.groupBranches != null) return false
        if (groupEmployeePositions != null) {
            if (other.groupEmployeePositions == null) return false
            if (!groupEmployeePositions.contentEquals(other.groupEmployeePositions)) return false
        } else if (other.groupEmployeePositions != null) return false
        if (registrationCode != other.registrationCode) return false
        if (registrationType != other.registrationType) return false

        return true
    }

    /**
     * The fields are combined in the same order that equals checks them, multiplying by 31 at each
     * step. A null array adds 0, and contentHashCode makes arrays with equal contents add the same
     * value.
     */
    override fun hashCode(): Int {
        var result = isAvailable.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + isGroupEmployee.hashCode()
        result = 31 * result + (groupBranches?.contentHashCode() ?: 0)
        result = 31 * result + (groupEmployeePositions?.contentHashCode() ?: 0)
        result = 31 * result + registrationCode.hashCode()
        result = 31 * result + registrationType.hashCode()
        return result
    }
}
