/*
 * Wraps a single redirect URL string that Gson reads from the RedirectUrl key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RedirectUrl(
    @SerializedName("RedirectUrl") var redirectUrl: String
)
