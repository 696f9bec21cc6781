package unnamed

import android.util.Base64
import org.json.JSONObject

/**
 * An access token in JWT form (header.payload.signature), read for its "exp" claim (seconds since
 * the epoch). A token that isn't one throws on construction.
 */
class JwtToken(token: String) {
    private val expiresAtSeconds: Long

    init {
        val parts = token.split(".")
        require(parts.size == 3) { "not a JWT" }
        val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
        expiresAtSeconds = JSONObject(payload).optLong("exp", 0L)
    }

    /** Whether the token expires within leewaySeconds from now (or has). */
    fun isExpired(leewaySeconds: Long): Boolean =
        System.currentTimeMillis() / 1000 + leewaySeconds >= expiresAtSeconds
}
