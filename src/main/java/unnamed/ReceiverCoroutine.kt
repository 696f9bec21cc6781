package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Wraps the block into a continuation that runs it on the receiver when first resumed
fun <R, T> ReceiverCoroutine(receiver: R, block: suspend R.() -> T, completion: Continuation<T>): Continuation<Unit> =
    block.createCoroutineUnintercepted(receiver, completion)
