package unnamed

abstract class JobHandleNode<J : Job>(
    @JvmField val job: J
) : NodeBase(), DisposableHandle, JobNode {
    override fun isActive(): Boolean = true

    override val list: NodeList? get() = null

    // If this node is the job's whole state, reset the state; otherwise unlink it from the job's list.
    override fun dispose() {
        val jobSupport = job as JobSupport
        while (true) {
            val state = jobSupport.state
            if (state !is JobHandleNode<*>) {
                if (state is JobNode && state.list != null) {
                    remove()
                }
                return
            }
            // Another single node holds the state, so this one is already detached.
            if (state !== this) return
            // A failed swap means the state changed concurrently; loop and re-read it.
            if (JobSupport.stateUpdater.compareAndSet(jobSupport, state, EMPTY_ACTIVE_STATE)) return
        }
    }
}
