package unnamed

public abstract class ResumableTask<T>(
    @JvmField public var resumeMode: Int
) : TaskBase() {

    public abstract fun getDelegate(): Continuation<T>?

    public abstract fun takeState(): Any?

    public open fun onCancellation(state: Any?, cause: Throwable?) { }

    @Suppress("UNCHECKED_CAST")
    public open fun <T> castResult(result: Any?): T = result as T

    /**
     * Only a CompletedExceptionally state counts as failure; any other state is a normal result.
     */
    public open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause
  /**
     * Handles an exception that was thrown while the task was executed.
     *
     * The `cause` is an exception that was thrown while task execution or by the [onCancellation] handler.
     * The `finallyCause` is an exception thrown by the finalization code that is executed after the task is complete.
     * If both are null, nothing is done.
     *
     * If both the [cause] and the [finallyCause] are non-null, then [finallyCause] is
     * passed to the [Throwable.addSuppressed] method of [cause].
     * The resulting exception is wrapped and reported to the delegate's context via [ListUtils].
     */
    public fun handleFatalException(cause: Throwable?, finallyCause: Throwable?) {
        // Prefers cause over finallyCause, and returns when both are null.
        val exception = cause ?: finallyCause ?: return
        if (cause != null && finallyCause != null) exception.addSuppressed(finallyCause)
        ListUtils.handleCoroutineException(this.getDelegate()!!.context, FatalWrapperError(
            "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception))
    }

    public final override fun run() {
        var fatalException: Throwable? = null
        // Read before the try, so finally clears the pool even if later steps throw.
        val taskContext = this.pool
        try {
            // A non-DispatchedWork delegate throws here, and the exception is reported as fatal.
            val delegate = this.getDelegate() as DispatchedWork<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val state = this.takeState() // taken in any case, even if cancelled
            withCoroutineContext(context, delegate.threadState) {
                val exception = this.getExceptionalResult(state)
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation.
                 */
                val job = if (exception == null && ListUtils.isCancellableMode(resumeMode)) context[Job] else null
                // An inactive job wins over a normal result: onCancellation runs first, then the
                // continuation fails with the cancellation exception.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    this.onCancellation(state, cause)
                    continuation.resumeWith(ListUtils.createFailure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(ListUtils.createFailure(exception))
                    } else {
                        continuation.resumeWith(Result.success(this.castResult<T>(state)))
                    }
                }
            }
        } catch (e: Throwable) {
            // exception thrown while executing the task, e.g., during `onCancellation`
            fatalException = e
        } finally {
            // An exception from clear is captured rather than thrown, so it joins the task's
            // exception as suppressed.
            val finallyException = runCatching { taskContext.clear() }.exceptionOrNull()
            this.handleFatalException(fatalException, finallyException)
        }
    }
}
