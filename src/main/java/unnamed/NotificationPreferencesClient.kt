package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.EventListener
import javax.inject.Inject
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse

/**
 * Wraps the old API's notification preference calls; each result goes to the listener of matching
 * type that was last set.
 */
class NotificationPreferencesClient @Inject constructor(
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var appContext: Context,
    override var postmanRepo: PostmanRepository,
    val settings: SharedPreferences
) : BaseApiClient() {

    // Listeners
    private var getNotificationPreferencesListener: GetNotificationPreferencesListener? = null
    private var updateNotificationPreferencesListener: UpdateNotificationPreferencesListener? = null

    /**
     * A listener matching neither interface is ignored; a new listener of the same type replaces
     * the previous one.
     */
    fun setListener(listener: EventListener) {
        when (listener) {
            is GetNotificationPreferencesListener -> getNotificationPreferencesListener = listener
            is UpdateNotificationPreferencesListener -> updateNotificationPreferencesListener = listener
        }
    }

    /**
     * Gets the users notification preferences based on their member ID.
     */
    fun getNotificationPreferences() {
        // Takes this method's name for response logging, falling back to an empty string if it
        // cannot be resolved.
        val methodName =
            object {}.javaClass.enclosingMethod?.name ?: ""

        val service = getOldApiService()
        val response = service.getNotificationPreferences(MemberRequest(session.member().memberId))
        // The call completes asynchronously and the listener field is read only when the response
        // arrives, so a listener set after this call still receives it.
        response.enqueue(object : ApiCallback<NotificationPreferences> {
            override fun onResponse(
                call: ApiCall<NotificationPreferences>,
                response: ApiResponse<NotificationPreferences>
            ) {
                this@NotificationPreferencesClient.logResponseInfo("NotificationPreferencesService", methodName, call, response)
                try {
                    val preferences = response.body()
                    if (response.isSuccessful && preferences != null) {
                        // Success is signalled in the body text: only an errorMessage equal to "No
                        // Error", ignoring case, counts as success.
                        if (preferences.errorMessage.equals("No Error", ignoreCase = true)) {
                            getNotificationPreferencesListener?.onPreferencesLoaded(preferences)
                        } else {
                            handleOldApiErrorCallback(
                                getNotificationPreferencesListener,
                                "Response returned with error result"
                            )
                        }
                    } else {
                        // An unsuccessful status or a missing body is reported without a custom
                        // message.
                        handleOldApiErrorCallback(getNotificationPreferencesListener)
                    }
                } catch (e: Exception) {
                    // Exceptions raised while handling the body, including ones thrown by the
                    // listener, reach onError instead of escaping the callback.
                    getNotificationPreferencesListener?.onError(ApiError(e))
                }
            }

            override fun onFailure(call: ApiCall<NotificationPreferences>, t: Throwable) {
                // Failures with no response go through the shared failure handler.
                handleFailureCallback(getNotificationPreferencesListener, call, t)
            }
        })
    }

    /**
     * Updates the users notification preferences
     *
     * @param body UpdateNotificationPreferences request body to update user's preferences
     */
    fun updateNotificationPreferences(body: UpdateNotificationPreferences) {
        val methodName =
            object {}.javaClass.enclosingMethod?.name ?: ""

        val service = getOldApiService()
        // The body is sent as given; unlike the get call, no member ID is added here.
        val response = service.updateNotificationPreferences(body)
        response.enqueue(object : ApiCallback<NotificationPreferences> {
            override fun onResponse(
                call: ApiCall<NotificationPreferences>,
                response: ApiResponse<NotificationPreferences>
            ) {
                this@NotificationPreferencesClient.logResponseInfo("NotificationPreferencesService", methodName, call, response)
                try {
                    val preferences = response.body()
                    if (response.isSuccessful && preferences != null) {
                        if (preferences.errorMessage.equals("No Error", ignoreCase = true)) {
                            // The listener receives the errorMessage text itself, which is "No
                            // Error" in whatever case the server sent.
                            updateNotificationPreferencesListener?.onPreferencesUpdated(preferences.errorMessage)
                        } else {
                            handleOldApiErrorCallback(
                                updateNotificationPreferencesListener,
                                "Response returned with error result"
                            )
                        }
                    } else {
                        handleOldApiErrorCallback(updateNotificationPreferencesListener)
                    }
                } catch (e: Exception) {
                    updateNotificationPreferencesListener?.onError(ApiError(e))
                }
            }

            override fun onFailure(call: ApiCall<NotificationPreferences>, t: Throwable) {
                handleFailureCallback(updateNotificationPreferencesListener, call, t)
            }
        })
    }

    /**
     * Interface that handles a successful or unsuccessful response from getNotificationPreferences.
     */
    interface GetNotificationPreferencesListener : ApiListener {

        /**
         * Callback method that handles a successful response when loading the
         * user's notification preferences.
         *
         * @param preferences The user's notification preferences
         */
        fun onPreferencesLoaded(preferences: NotificationPreferences)

        /**
         * Callback method that handles an unsuccessful response when loading the
         * user's notification preferences.
         *
         * @param error the error
         */
        override fun onError(error: ApiError)

    }

    /**
     * Interface that handles a successful or unsuccessful response from updateNotificationPreferences.
     */
    interface UpdateNotificationPreferencesListener : ApiListener {

        /**
         * Callback method that handles a successful response when updating the
         * user's notification preferences.
         *
         * @param message The response message
         */
        fun onPreferencesUpdated(message: String)

        /**
         * Callback method that handles an unsuccessful response when updating the
         * user's notification preferences.
         *
         * @param error the error
         */
        override fun onError(error: ApiError)

    }

    companion object
}
