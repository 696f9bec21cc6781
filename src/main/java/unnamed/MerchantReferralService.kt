/*
 * Posts a merchant referral and, on success, calls onReferralSent on the listener kept by
 * ListenerApiClient.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

/** Sends the member's merchant referral (POST /api/Merchants/referral). */
class MerchantReferralService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<MerchantReferralService.Listener>() {

    fun submitReferral(referral: MerchantReferral) {
        // Copied at call time, so the reply reaches the listener set when the request started.
        val listener = listener
        val methodName = "submitReferral"
        doApiCall(methodName, "MerchantReferralService", getApiService(methodName).submitReferral(referral),
            listener, { listener?.onReferralSent() }, {})
    }

    interface Listener : ApiListener {
        fun onReferralSent()
    }
}
