/*
 * Sends the member's redemption calls through the base client's doApiCall. Each call is built by
 * getApiService under its method's name and is handed the client's listener. Only the history call
 * gives a success action, passing the parsed Redemptions to onRedemptionsLoaded.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

/**
 * Loads the member's redemptions and the total saved (GET /api/members/{memberId}/redemptions);
 * null dates leave the period open.
 */
class RedemptionHistoryService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<RedemptionHistoryService.Listener>() {

    fun getRedemptionHistory(startDate: String?, endDate: String?) {
        // The listener is read once, so the success lambda reports to the listener set when the
        // call started.
        val listener = listener
        // The anonymous object's enclosing method yields "getRedemptionHistory", and "" if it
        // cannot be found.
        val methodName = object {}.javaClass.enclosingMethod?.name ?: ""
        doApiCall(methodName, "RedemptionHistoryService",
            getApiService(methodName).getRedemptions(session.getMember().memberId ?: "", startDate, endDate),
            listener, { response -> listener?.onRedemptionsLoaded(response.body()!!) }, {})
    }

    /** Saves what the member saved on one redemption (PATCH members/{memberId}/redemptions/{redemptionId}). */
    fun updateMemberRedemption(redemptionId: String?, update: MemberRedemption) {
        doApiCall("updateMemberRedemption", "RedemptionHistoryService",
            getApiService("updateMemberRedemption").updateRedemption(session.getMember().memberId ?: "", redemptionId, update),
            listener, {}, {})
    }

    interface Listener : ApiListener {
        fun onRedemptionsLoaded(redemptions: Redemptions)
    }
}
