package unnamed

/** A server reply body kept for a call, under the token it was fetched with. */
data class CachedResponse(val responseBody: String?)
