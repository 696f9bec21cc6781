package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : r51<T>(parentContext, active), s61<T>

{
    /**
     * The cast is unchecked, so a wrong T only fails at the caller's use site.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T {
        // The loop repeats only while the state is h71 and A returns a negative value; every other
        // branch returns or throws.
        while (true) {
            when (val state = m()) {
                is h71 -> { // not completed yet
                    // suspend once the job has been started, otherwise read the state again
                    if (A(state) >= 0)
                        return awaitSuspend() as T
                }

                is g61 -> throw state.a

                else -> { // already completed -- just return value
                    return r71.a(state) as T
                }
            }
        }
    }

    // suspend until the job completes and return its result
    private suspend fun awaitSuspend(): Any? = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = q71.a(uCont.intercepted(), this)
        val disposer = x(false, true, z71(this, cont))
        cont.o(x61(disposer))
        cont.n()
    }
}
