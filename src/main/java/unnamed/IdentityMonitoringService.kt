package unnamed

import android.content.Context
import javax.inject.Inject

/** Signs the member on to identity monitoring (POST .../benefits/identity-monitoring/authenticate): the page to open. */
class IdentityMonitoringService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<IdentityMonitoringService.IdentityMonitoringListener>() {

    fun authenticate() {
        val listener = listener
        val methodName = "authenticateIdentityMonitoring"
        doApiCall(methodName, "IdentityMonitoringService", getApiService(methodName).authenticateIdentityMonitoring(session.member.memberId),
            listener, { response -> listener?.onRedirect(response.body()!!.redirectUrl) }, {})
    }

    interface IdentityMonitoringListener : ApiListener {
        fun onRedirect(redirectUrl: String)
    }
}
