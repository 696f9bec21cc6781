package unnamed

import android.content.Context
import javax.inject.Inject

/**
 * The member API's password calls: the reset link and its CMS page for a signed-out member, the
 * password change and its CMS page for the signed-in one. Results go to the listener set at call
 * time: the CMS page (null when the reply lacks it) or the request that succeeded; failures to onError.
 */
class PasswordRepository @Inject constructor(
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var appContext: Context,
    override var postmanRepo: PostmanRepository,
) : BaseApiClient() {
    var listener: PasswordListener? = null

    interface PasswordListener : ApiListener {
        fun onCmsPage(page: CmsPage?)

        fun onSuccess(request: Any)
    }

    fun getForgotPasswordCms() {
        val listener = listener
        doApiCall("getForgotPasswordCms", TAG, getApiService("getForgotPasswordCms").getForgotPasswordCms(FORGOT_PASSWORD_PAGE),
                listener, { listener?.onCmsPage(it.body()?.getCmsPageByName(FORGOT_PASSWORD_PAGE)) }, {})
    }

    fun getPasswordCms() {
        val listener = listener
        doApiCall("getPasswordCms", TAG, getApiService("getPasswordCms").getPasswordCms(session.getMember().memberId ?: "", CHANGE_PASSWORD_PAGE),
                listener, { listener?.onCmsPage(it.body()?.getCmsPageByName(CHANGE_PASSWORD_PAGE)) }, {})
    }

    fun resetPassword(body: ResetPasswordRequest) {
        val listener = listener
        doApiCall("resetPassword", TAG, getApiService("resetPassword").requestPasswordReset(body), listener, { listener?.onSuccess(body) }, {})
    }

    fun updatePassword(body: UpdatePasswordRequest) {
        val listener = listener
        doApiCall("updatePassword", TAG, getApiService("updatePassword").changePassword(session.getMember().memberId ?: "", body),
                listener, { listener?.onSuccess(body) }, {})
    }

    companion object {
        const val TAG = "PasswordService"
        const val FORGOT_PASSWORD_PAGE = "ForgotPassword"
        const val CHANGE_PASSWORD_PAGE = "ChangePassword"
    }
}
