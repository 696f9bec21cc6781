/*
 * Fetches and updates a member's notification preferences through the old API service and reports
 * each outcome asynchronously to a listener. Callers register listeners with setListener before
 * making either request. Each callback reads its listener field when the response arrives, so
 * while the field is null, success and exception results are skipped. Each response is logged
 * first. A successful body whose errorMessage reads No Error counts as success, and every other
 * outcome goes to error handlers inherited from BaseApiClient.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.EventListener
import javax.inject.Inject

class NotificationPreferencesService @Inject constructor(
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var appContext: Context,
    override var postmanRepo: PostmanRepository,
    val settings: SharedPreferences
): BaseApiClient() {
    companion object

    /**
     * Read when the get response arrives, not when the call is made, so a later setListener
     * changes who receives a pending result.
     */
    private var getNotificationPreferencesListener: NotificationPreferencesListener? = null
    private var updateNotificationPreferencesListener: UpdatePreferencesListener? = null

    fun getNotificationPreferences() {
        // The name of this enclosing method, found by reflection on an anonymous object, becomes
        // the log tag; it is empty if the name is unavailable.
        val tag = object {}.javaClass.enclosingMethod?.name ?: ""

        // The request carries only the current session member's id; enqueue runs it asynchronously
        // and returns at once.
        getOldApiService().getNotificationPreferences(MemberRequest(session.member.memberId))
            .enqueue(object : Callback<NotificationPreferences> {
                override fun onResponse(call: Call<NotificationPreferences>, response: Response<NotificationPreferences>) {
                    logResponseInfo("NotificationPreferencesService", tag, call, response)
                    try {
                        val body = response.body()

                        // A 2xx status alone is not enough: a null body also counts as failure.
                        if(response.isSuccessful && body != null) {
                            // The old API reports errors inside a successful body, so only the
                            // text No Error, in any letter case, counts as success; for example,
                            // "no error" passes and "Error" does not.
                            if (body.errorMessage.equals("No Error", ignoreCase = true)) {
                                getNotificationPreferencesListener?.onSuccess(body)
                            } else {
                                handleOldApiErrorCallback(getNotificationPreferencesListener, "Response returned with error result")
                            }
                        } else {
                            // A non-2xx status or a missing body reaches the shared handler
                            // without a custom message.
                            handleOldApiErrorCallback(getNotificationPreferencesListener)
                        }

                    } catch (e: Exception) {
                        // Exceptions thrown above, including any thrown by the listener's
                        // onSuccess, are wrapped in an ApiError and sent to the same listener.
                        getNotificationPreferencesListener?.onError(ApiError(e))
                    }
                }

                // Transport-level failure with no usable response, delegated to the shared
                // handler.
                override fun onFailure(call: Call<NotificationPreferences>, t: Throwable) {
                    handleFailureCallback(getNotificationPreferencesListener, call, t)
                }
            })
    }

    fun updateNotificationPreferences(updateNotificationPreferences: UpdateNotificationPreferences) {
        val tag = object {}.javaClass.enclosingMethod?.name ?: ""

        getOldApiService().updateNotificationPreferences(updateNotificationPreferences)
            .enqueue(object : Callback<NotificationPreferences> {
                override fun onResponse(call: Call<NotificationPreferences>, response: Response<NotificationPreferences>) {
                    logResponseInfo("NotificationPreferencesService", tag, call, response)
                    try {
                        val body = response.body()

                        if(response.isSuccessful && body != null) {
                            if (body.errorMessage.equals("No Error", ignoreCase = true)) {
                                // Handling matches the get response, but only errorMessage, here
                                // the matched success text, is passed on.
                                updateNotificationPreferencesListener?.onSuccess(body.errorMessage)
                            } else {
                                handleOldApiErrorCallback(updateNotificationPreferencesListener, "Response returned with error result")
                            }
                        } else {
                            handleOldApiErrorCallback(updateNotificationPreferencesListener)
                        }


                    } catch (e: Exception) {
                        updateNotificationPreferencesListener?.onError(ApiError(e))
                    }
                }

                override fun onFailure(call: Call<NotificationPreferences>, t: Throwable) {
                    handleFailureCallback(updateNotificationPreferencesListener, call, t)
                }
            })
    }

    interface  NotificationPreferencesListener: ApiListener {
        override fun onError(error: ApiError)

        fun onSuccess(notificationPreferences: NotificationPreferences)
    }

    interface UpdatePreferencesListener: ApiListener {
        override fun onError(error: ApiError)

        fun onSuccess(message: String)
    }

    /**
     * Stores the listener by its interface. One implementing both fills only the get slot, since
     * when takes the first match, and any other type is ignored.
     */
    fun setListener(listener: EventListener) {
        when (listener) {
            is NotificationPreferencesListener -> getNotificationPreferencesListener = listener
            is UpdatePreferencesListener -> updateNotificationPreferencesListener = listener
        }
    }
}
