package unnamed

import java.util.EventListener

/**
 * A listener for a server call: the typed listeners add their success callback.
 */
interface ApiListener : EventListener {
    fun onError(error: ApiError)
}
