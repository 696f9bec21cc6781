/*
 * Fetches bank branding through the old API service and passes a non-null response body to the
 * registered listener, or sends a null body to the old-API error callback. A listener must be set
 * before the call, because each call reads it only once.
 */
package unnamed

import android.content.Context
import java.util.EventListener
import javax.inject.Inject

class BankBrandingService @Inject constructor(override var urls: ServerConfig,
                          override var session: SessionManager,
                          override var appContext: Context,
                          override var postmanRepo: PostmanRepository)
    : BaseApiClient() {

    private var bankBrandingListener: BankBrandingListener? = null

    fun getBankBranding(body: BankBrandingRequest) {
        // Read once here, so a setListener call made while the request is in flight does not
        // redirect this response.
        val listener = bankBrandingListener
        // The call is tagged with this method's name, resolved at runtime
        doApiCall(object {}.javaClass.enclosingMethod?.name ?: "", "GALNEVIO_DATA_SERVICE",
                getOldApiService().getBankBranding(body),
                listener,
                { response ->
                    if (response.body() != null) {
                        listener?.onBankBranding(response.body()!!)
                    } else {
                        handleOldApiErrorCallback(listener)
                    }
                },
                {})
    }

    fun setListener(listener : EventListener) {
        // Any other EventListener is ignored and the previous listener stays in place.
        if (listener is BankBrandingListener) {
            this.bankBrandingListener = listener
        }
    }

    interface BankBrandingListener : ApiListener {
        fun onBankBranding(bankBranding: BankBranding)
    }

    companion object
}
