package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Upgrades a sample member to a full member with the form fields the group asks for; a field the
 * group does not show is sent empty.
 */
data class SampleMemberUpgradeRequest(
    @SerializedName("MemID")
    var memberId: String,

    @SerializedName("AccountNumber")
    var accountNumber: String,

    @SerializedName("DebitCard")
    var debitCard: String,

    @SerializedName("Ssn")
    var ssn: String,

    @SerializedName("CustomField1")
    var customField1: String,

    @SerializedName("CustomField2")
    var customField2: String
)
