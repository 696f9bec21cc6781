/*
 * Fetches four kinds of upgrade CMS content and a sample member form configuration through the
 * base client's doApiCall, all under one service name. Each request pairs with one listener
 * interface, and callers register listeners through setListener, which puts each object into a
 * single slot. The four CMS requests strip line breaks from buttonText and mobileMessage before
 * passing the response object to the listener captured at call time. The form request instead
 * reads its listener field when the response arrives, and reports exceptions to Crashlytics.
 */
package unnamed

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.EventListener
import javax.inject.Inject

class CmsRepository @Inject constructor(
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var appContext: Context,
    override var postmanRepo: PostmanRepository,
) : BaseApiClient() {
    /**
     * One slot per listener interface, filled only by setListener; while a slot is null, the safe
     * calls below drop the result.
     */
    private var cmsListener: CmsListener? = null
    private var verificationListener: VerificationCmsListener? = null
    private var complianceListener: ComplianceCmsListener? = null
    private var completedListener: CompletedCmsListener? = null
    private var upgradeSampleMemberFormConfigurationListener : SampleMemberFormListener? = null

    interface CmsListener : ApiListener {
        fun onCmsData(cms: CmsContent)
    }

    interface VerificationCmsListener : ApiListener {
        fun onVerificationCms(cms: CmsContent)
    }

    interface ComplianceCmsListener : ApiListener {
        fun onComplianceCms(cms: CmsContent)
    }

    interface CompletedCmsListener : ApiListener {
        fun onCompletedCms(cms: CmsContent)
    }

    interface SampleMemberFormListener : ApiListener {
        fun onMemberFormConfigured(result: UpgradeResult)
        /**
         * Redeclared so the form request can report exceptions caught in its success handler
         * through this listener.
         */
        override fun onError(error: ApiError)
    }

    // The listener is captured when the call is made, so the callback reaches the listener set at that time.
    fun getUpgradeCms(body : UpgradeVerificationRequest) {
        // The anonymous object's enclosing method yields this function's name, which is passed to
        // doApiCall as the call's label; every request below does the same.
        val name = object {}.javaClass.enclosingMethod?.name.orEmpty()
        val listener = cmsListener
        doApiCall(
            name,
            "CMS_DATA_SERVICE",
            getOldApiService().getUpgradeCms(body),
            listener,
            {
                // The !! throws if the response has no body, so a bodyless response never reaches
                // the listener from this block; the text is changed in place on the parsed object.
                it.body()!!.apply {
                    // Removes CR and LF but keeps other whitespace: "Upgrade\r\nnow" becomes
                    // "Upgradenow"; a null field stays null.
                    buttonText = buttonText?.replace("\r", "")?.replace("\n", "")
                    mobileMessage = mobileMessage?.replace("\r", "")?.replace("\n", "")
                }.let { data ->
                    listener?.onCmsData(data)
                }
            },
            {}
        )
    }

    fun getUpgradeVerificationCms(body: UpgradeVerificationRequest) {
        val name = object {}.javaClass.enclosingMethod?.name.orEmpty()
        val listener = verificationListener
        doApiCall(
            name,
            "CMS_DATA_SERVICE",
            getOldApiService().getUpgradeVerificationCms(body),
            listener,
            {
                it.body()!!.apply {
                    buttonText = buttonText?.replace("\r", "")?.replace("\n", "")
                    mobileMessage = mobileMessage?.replace("\r", "")?.replace("\n", "")
                }.let { data ->
                    listener?.onVerificationCms(data)
                }
            },
            {}
        )
    }

    fun getUpgradeComplianceCms(body: UpgradeVerificationRequest) {
        val name = object {}.javaClass.enclosingMethod?.name.orEmpty()
        val listener = complianceListener
        doApiCall(
            name,
            "CMS_DATA_SERVICE",
            getOldApiService().getUpgradeComplianceCms(body),
            listener,
            {
                it.body()!!.apply {
                    buttonText = buttonText?.replace("\r", "")?.replace("\n", "")
                    mobileMessage = mobileMessage?.replace("\r", "")?.replace("\n", "")
                }.let { data ->
                    listener?.onComplianceCms(data)
                }
            },
            {}
        )
    }

    fun getUpgradeCompletedCms(body: UpgradeVerificationRequest) {
        val name = object {}.javaClass.enclosingMethod?.name.orEmpty()
        val listener = completedListener
        doApiCall(
            name,
            "CMS_DATA_SERVICE",
            getOldApiService().getUpgradeCompletedCms(body),
            listener,
            {
                it.body()!!.apply {
                    buttonText = buttonText?.replace("\r", "")?.replace("\n", "")
                    mobileMessage = mobileMessage?.replace("\r", "")?.replace("\n", "")
                }.let { data ->
                    listener?.onCompletedCms(data)
                }
            },
            {}
        )
    }

    /**
     * Unlike the four methods above, the callbacks read the listener field when the response
     * arrives, so a listener set after the call still receives this result.
     */
    fun getUpgradeSampleMemberFormConfiguration(body: SampleMemberFormRequest) = doApiCall(
        object {}.javaClass.enclosingMethod?.name.orEmpty(),
        "CMS_DATA_SERVICE",
        getOldApiService().getUpgradeSampleMemberFormConfiguration(body),
        upgradeSampleMemberFormConfigurationListener,
        {
            if (it.body() != null) {
                // The try also covers the listener call, so an exception thrown inside
                // onMemberFormConfigured is recorded and delivered to the same listener's onError.
                try {
                    val result = it.body()!!
                    upgradeSampleMemberFormConfigurationListener?.onMemberFormConfigured(result)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    upgradeSampleMemberFormConfigurationListener?.onError(ApiError(e))
                }
            } else {
                // A null body goes to the base client's old-API error handling instead of being
                // reported as a success.
                handleOldApiErrorCallback(upgradeSampleMemberFormConfigurationListener)
            }
        },
        {}
    )

    /**
     * An object matching none of the five interfaces is ignored without error, and registering
     * replaces whatever listener the slot held.
     */
    fun setListener(listener: EventListener) {
        // The when stops at the first matching branch, so an object implementing several of these
        // interfaces is stored only in the earliest slot. For example, an object that is both a
        // CmsListener and a CompletedCmsListener only ever receives onCmsData.
        when (listener) {
            is CmsListener -> {
                this.cmsListener = listener
            }
            is VerificationCmsListener -> {
                this.verificationListener = listener
            }
            is ComplianceCmsListener -> {
                this.complianceListener = listener
            }
            is CompletedCmsListener -> {
                this.completedListener = listener
            }
            is SampleMemberFormListener -> {
                this.upgradeSampleMemberFormConfigurationListener = listener
            }
        }
    }

    companion object {
    }
}
