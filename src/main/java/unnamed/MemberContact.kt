/*
 * Gson model holding one nullable phone number under JSON key "PhoneNumber".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MemberContact(
    @SerializedName("PhoneNumber") var phone: String? = null
)
