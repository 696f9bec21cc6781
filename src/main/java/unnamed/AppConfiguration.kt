/*
 * Configuration read by Gson, holding an access-blocking flag that defaults to false, an optional
 * message and an optional nested Action.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AppConfiguration(
        @SerializedName("preventAccess")
        var preventAccess: Boolean = false,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("action")
        var action: Action? = null
)
