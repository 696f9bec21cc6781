package unnamed

/**
 * A screen's data with the state of its loading. The screens switch on the state's ordinal, so
 * the order LOADING, ERROR, SUCCESS holds.
 */
class Resource<out T>(val state: State.Status, val data: T?) {

    /** Kotlin's default-arguments constructor under the form the screens call: bit 2 of the mask leaves data null. */
    constructor(state: State.Status, data: T?, mask: Int, marker: Any?) : this(state, if (mask and 2 != 0) null else data)

    object State {
        enum class Status { LOADING, ERROR, SUCCESS }
    }
}
