package unnamed

import android.util.Log

/** Debug lines to Android's log. */
object DebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** A verbose line to Android's log: the receiver is the message. */
fun String.v(tag: String) {
    Log.v(tag, this)
}
