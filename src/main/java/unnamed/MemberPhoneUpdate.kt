package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Holds the member's contact for a phone number update
 */
data class MemberPhoneUpdate(
    @SerializedName("Contact") var contact: MemberContact = MemberContact()
) {
    /**
     * Writes into the existing contact, so the serialized "Contact" object carries the number.
     */
    fun setPhone(phone: String) {
        this.contact.phone = phone
    }
}
