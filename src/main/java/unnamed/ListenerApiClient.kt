package unnamed

/** A service whose replies go to the listener that setListener last registered. */
abstract class ListenerApiClient<L : ApiListener> : BaseApiClient() {
    @JvmField
    protected var listener: L? = null

    fun setListener(listener: L) {
        this.listener = listener
    }
}
