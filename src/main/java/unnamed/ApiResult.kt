package unnamed

/**
 * The outcome of a synchronous server call: the body on success, the error otherwise.
 */
sealed class ApiResult<out E, out T> {
    data class Success<out T>(val value: T) : ApiResult<Nothing, T>()
    data class Failure<out E>(val error: E) : ApiResult<E, Nothing>()
}
