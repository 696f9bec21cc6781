/*
 * Gson body for one member property update, keyed by MemID; MemberProperty defaults to
 * NotificationPreference, so only MemID and MemberPropertyData normally need setting.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class UpdateNotificationPreferences(

	@SerializedName("MemID")
	var memberId : String? = null,

	@SerializedName("MemberPropertyData")
	var memberPropertyData : String? = null,

	@SerializedName("MemberProperty")
	var memberProperty : String = "NotificationPreference",
)
