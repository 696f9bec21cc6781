/*
 * Holds a member's security status, mapped by Gson from capitalized JSON keys; every field is
 * nullable, so a missing key leaves null rather than false or zero.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Both date fields stay raw strings, and nothing here parses them.
 */
data class MemberSecurity(
    @SerializedName("Inactive")
    var inactive: Boolean? = null,
    @SerializedName("InactiveDate")
    var inactiveDate: String? = null,
    @SerializedName("SoftLockCount")
    var softLockCount: Int? = null,
    @SerializedName("SoftLockDateTime")
    var softLockDateTime: String? = null,
    @SerializedName("HardLock")
    var hardLock: Boolean? = null,
    @SerializedName("IsStrategyCorpsEmployee")
    var isStrategyCorpsEmployee: Boolean? = null
)
