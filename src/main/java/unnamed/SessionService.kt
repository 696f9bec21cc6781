/*
 * logout reads the listener once, then passes the API's logout call to doApiCall; the first lambda
 * calls onComplete, skipped when no listener is set.
 */
package unnamed

import android.content.Context

/**
 * Ends the member's session at the server (POST /api/accounts/logout), which revokes the tokens.
 */
class SessionService(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<SessionService.Listener>() {

    fun logout() {
        val listener = listener
        // Resolves to "logout", the name of the enclosing method.
        val methodName = object {}.javaClass.enclosingMethod?.name ?: ""
        doApiCall(methodName, "SessionService", getApiService(methodName).logout(), listener,
            { listener?.onComplete() }, {})
    }

    interface Listener : ApiListener {
        fun onComplete()
    }
}
