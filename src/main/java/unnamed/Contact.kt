/*
 * Gson-mapped contact with optional email and phone number, both null by default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Contact(

	@SerializedName("Email")
	var email: String? = null,

	@SerializedName("PhoneNumber")
	var phoneNumber: String? = null
)
