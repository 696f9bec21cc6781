package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The upgrade form configuration of a group: for each optional form field, whether it is shown,
 * whether it must be filled, and its label.
 */
data class UpgradeResult(
    @SerializedName("AccountNumber")
    var accountNumber: FormField = FormField(),

    @SerializedName("DebitCard")
    var debitCard: FormField = FormField(),

    @SerializedName("Ssn")
    var ssn: FormField = FormField(),

    @SerializedName("CustomField1")
    var customField1: FormField = FormField(),

    @SerializedName("CustomField2")
    var customField2: FormField = FormField()
) {
    data class FormField(
        @SerializedName("Enabled")
        var enabled: Boolean = false,

        @SerializedName("Required")
        var required: Boolean = false,

        @SerializedName("Name")
        var name: String? = null
    )
}
