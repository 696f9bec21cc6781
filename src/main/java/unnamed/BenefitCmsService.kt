/*
 * Fetches a benefit's CMS text through ListenerApiClient's doApiCall and passes the parsed CmsData
 * to the current listener.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

/** Fetches a benefit's CMS text (GET on the benefit's href, a full URL). */
class BenefitCmsService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<BenefitCmsService.BenefitCmsListener>() {

    fun getBenefitCms(url: String?) {
        // The listener is read once, so the success handler reports to the listener that was set
        // when the call started.
        val listener = listener
        val methodName = "getCmsData"
        // A null url becomes an empty string. body()!! throws if the reply has no body.
        doApiCall(methodName, "BenefitCmsService", getApiService(methodName).getCmsData(url ?: ""), listener,
            { response -> listener?.onCmsDataLoaded(response.body()!!) }, {})
    }

    interface BenefitCmsListener : ApiListener {
        fun onCmsDataLoaded(cmsData: CmsData)
    }
}
