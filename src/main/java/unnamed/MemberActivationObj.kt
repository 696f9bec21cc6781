/*
 * Carries a member activation form's entries plus the branch and position choices for group
 * employees, and can be serialized. equals and hashCode are written by hand because a data class
 * would compare its array fields by reference. Both go field by field in the same order, so equal
 * objects give equal hashes.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemberActivationObj(
    var memberActZipCode: String? = null,
    var memberActFirstName: String? = null,
    var memberActLastName: String? = null,
    var memberActEmail: String? = null,
    var memberActPhone: String? = null,
    var memberActPassword: String? = null,
    var activationCode: String? = null,
    var isGroupEmployee: Boolean? = null,
    var branchID: Int? = null,
    var titleID: Int? = null,
    @SerializedName("GroupBranches")
    var branches: Array<GroupBranches>? = null,
    @SerializedName("GroupEmployeePositions")
    var titles: Array<GroupEmployeePositions>? = null) : Serializable {

    /**
     * Requires exactly the same class, so a subclass instance never equals this one. Scalar fields
     * are checked first, then the arrays.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemberActivationObj

        if (memberActZipCode != other.memberActZipCode) return false
        if (memberActFirstName != other.memberActFirstName) return false
        if (memberActLastName != other.memberActLastName) return false
        if (memberActEmail != other.memberActEmail) return false
        if (memberActPhone != other.memberActPhone) return false
        if (memberActPassword != other.memberActPassword) return false
        if (activationCode != other.activationCode) return false
        if (isGroupEmployee != other.isGroupEmployee) return false
        if (branchID != other.branchID) return false
        if (titleID != other.titleID) return false
        // Arrays are compared by content
        val branches = this.branches
        val otherBranches = other.branches
        // Two null arrays match, and a null array never matches a non-null one. Two non-null
        // arrays match only if their elements are equal pair by pair in order.
        if (branches != null) {
            if (otherBranches == null) return false
            if (!branches.contentEquals(otherBranches)) return false
        } else if (otherBranches != null) return false
        val titles = this.titles
        val otherTitles = other.titles
        if (titles != null) {
            if (otherTitles == null) return false
            if (!titles.contentEquals(otherTitles)) return false
        } else if (otherTitles != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, so an object with every field null hashes to 0. Each step multiplies
        // by 31: a zip hash of 5 followed by a null first name gives 155.
        var result = memberActZipCode?.hashCode() ?: 0
        result = 31 * result + (memberActFirstName?.hashCode() ?: 0)
        result = 31 * result + (memberActLastName?.hashCode() ?: 0)
        result = 31 * result + (memberActEmail?.hashCode() ?: 0)
        result = 31 * result + (memberActPhone?.hashCode() ?: 0)
        result = 31 * result + (memberActPassword?.hashCode() ?: 0)
        result = 31 * result + (activationCode?.hashCode() ?: 0)
        result = 31 * result + (isGroupEmployee?.hashCode() ?: 0)
        result = 31 * result + (branchID ?: 0)
        result = 31 * result + (titleID ?: 0)
        // contentHashCode agrees with contentEquals, so equal arrays in separate instances give
        // the same hash.
        result = 31 * result + (branches?.contentHashCode() ?: 0)
        result = 31 * result + (titles?.contentHashCode() ?: 0)
        return result
    }
}
