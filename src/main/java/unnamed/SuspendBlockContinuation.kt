/*
 * Drives a block through a small label-based state machine, so that a suspending call can be
 * started and later finished by a resume.
 */
package unnamed

/**
 * Runs [block] with [receiver] on the first resume; a second resume passes the result on.
 */
class SuspendBlockContinuation(
    @JvmField val completion: CoroutineContinuation,
    delegate: CoroutineContinuation,
    @JvmField val block: BinaryFunction,
    @JvmField val receiver: Any?,
) : RestrictedContinuation(delegate) {
    /**
     * Tracks progress: 0 before starting, 1 after the block has run, and 2 once the result has
     * been passed on; any later resume throws.
     */
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                ResultChecks.throwOnFailure(result)
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                ResultChecks.throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
