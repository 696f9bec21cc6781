package unnamed

import android.content.Context
import java.util.EventListener
import javax.inject.Inject

/**
 * The old API's sample-member calls of the upgrade: the contact details update and the upgrade
 * itself. Each reply goes to the listener of its kind set through setListener.
 */
class MemberService @Inject constructor(
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var appContext: Context,
    override var postmanRepo: PostmanRepository,
) : BaseApiClient() {
    private var updateListener: SampleMemberUpdateListener? = null
    private var upgradeListener: SampleMemberUpgradeListener? = null

    interface SampleMemberUpdateListener : ApiListener {
        fun onSampleMemberUpdated()
    }

    interface SampleMemberUpgradeListener : ApiListener {
        fun onSampleMemberUpgraded()
    }

    /** Stored by kind; a listener of neither kind is ignored. */
    fun setListener(listener: EventListener) {
        when (listener) {
            is SampleMemberUpdateListener -> updateListener = listener
            is SampleMemberUpgradeListener -> upgradeListener = listener
        }
    }

    fun updateSampleMember(request: SampleMemberUpdateRequest) {
        val listener = updateListener
        doApiCall("updateSampleMember", "MEMBER_SERVICE", getOldApiService().updateSampleMember(request), listener,
            { if (it.body() != null) listener?.onSampleMemberUpdated() else handleOldApiErrorCallback(listener) }, {})
    }

    fun upgradeSampleMember(request: SampleMemberUpgradeRequest) {
        val listener = upgradeListener
        doApiCall("upgradeSampleMember", "MEMBER_SERVICE", getOldApiService().upgradeSampleMember(request), listener,
            { if (it.body() != null) listener?.onSampleMemberUpgraded() else handleOldApiErrorCallback(listener) }, {})
    }
}
