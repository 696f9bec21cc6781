package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The request and response log of the server calls, written to Crashlytics' log as
 * "tag | action | label | message".
 */
object TraceLogger {
    const val TAG_REQUEST = "REQUEST"
    const val TAG_RESPONSE = "RESPONSE"
    const val TAG_REQUEST_URL = "REQUEST_URL"
    const val fullLoggingInfo = "API_CALL"

    fun logInfo(tag: String, action: String, label: String, message: String) {
        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", tag, action, label, message))
    }

    fun logError(tag: String, label: String, message: String) {
        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", tag, "ERROR", label, message))
    }
}
