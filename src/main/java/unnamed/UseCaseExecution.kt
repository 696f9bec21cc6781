package unnamed

import kotlinx.coroutines.Deferred

/**
 * Awaits the job and passes its result to onResult
 */
suspend fun executeUseCase(onResult: (Any?) -> Unit, job: Deferred<Any?>) {
    // If the job failed, await rethrows and onResult never runs.
    val result = job.await()
    onResult(result)
}
