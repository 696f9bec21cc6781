/*
 * Maps one member's JSON to Kotlin properties through Gson, binding each property to the
 * capitalized key in its SerializedName and nesting contact, address and security objects.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses. Keys
 * absent from the JSON therefore keep their defaults: memberType and benefitPackageId stay 0, and
 * every other property stays null.
 */
data class Member(
    @SerializedName("Contact")
    var contact: Contact? = null,
    @SerializedName("FirstName")
    var firstName: String? = null,
    @SerializedName("LastName")
    var lastName: String? = null,
    @SerializedName("Address")
    var address: Address? = null,
    @SerializedName("MemberSecurity")
    var memberSecurity: MemberSecurity? = null,
    @SerializedName("MemberId")
    var memberId: String? = null,
    @SerializedName("GroupId")
    var groupId: String? = null,
    @SerializedName("IsOrganizationEmployee")
    var isOrganizationEmployee: Boolean? = null,
    @SerializedName("IsStrategyCorpsEmployee")
    var isStrategyCorpsEmployee: Boolean? = null,
    @SerializedName("IsTempPasswordExpired")
    var isTempPasswordExpired: Boolean? = null,
    @SerializedName("MemberType")
    var memberType: Int = 0,
    @SerializedName("PasswordIsTemporary")
    var passwordIsTemporary: Boolean? = null,
    @SerializedName("PhoneType")
    var phoneType: String? = null,
    @SerializedName("IsReconciled")
    var isReconciled: Boolean? = null,
    @SerializedName("BenefitPackageId")
    var benefitPackageId: Int? = 0) {
}
