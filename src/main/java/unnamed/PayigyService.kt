/*
 * Loan-payment sign-on: authenticate posts the session member's id and gives the parsed reply to
 * the listener's onSuccess; doApiCall also receives the listener.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

/** Signs the member on to loan payment (POST .../benefits/loan-payment/authenticate): the SSO form to post. */
class PayigyService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<PayigyService.PayigyListener>() {

    fun authenticate() {
        // The listener is read once, so the reply goes to the listener set when the call was made.
        val listener = listener
        val methodName = "authenticateLoanPayment"
        // One name both labels the call in doApiCall and picks the service in getApiService.
        doApiCall(methodName, "PayigyService", getApiService(methodName).authenticateLoanPayment(session.member.memberId),
            listener, { response -> listener?.onSuccess(response.body()!!) }, {})
    }

    interface PayigyListener : ApiListener {
        fun onSuccess(response: PayigyResponse)
    }
}
