package unnamed

import android.util.Log

/** Debug lines to Android's log. */
object DebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
