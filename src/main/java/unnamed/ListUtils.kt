package unnamed

import android.content.Context
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Collection, coroutine-runtime and view helpers under the name some callers use. The view,
 * navigation and RxJava helpers do ActivityHelper's work.
 */
object ListUtils {
    /** Kotlin's collectionSizeOrDefault: a collection's size, else the default. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean =
        collection.addAll(elements)

    /** A failed Result carrying the exception (kotlin.ResultKt.createFailure). */
    fun <T> createFailure(exception: Throwable): Result<T> = Result.failure(exception)

    /** The resume modes that observe cancellation: MODE_CANCELLABLE (1) and MODE_CANCELLABLE_REUSABLE (2). */
    @JvmStatic
    fun isCancellableMode(mode: Int): Boolean = mode == 1 || mode == 2

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)

    @JvmStatic
    fun fadeIn(view: View, duration: Long, defaultsMask: Int) = ActivityHelper.fadeIn(view, duration, defaultsMask)

    @JvmStatic
    fun navigate(controller: NavController, context: Context, directions: NavDirections) =
        ActivityHelper.navigate(controller, context, directions)

    @JvmStatic
    fun runLayoutAnimation(recyclerView: RecyclerView, animationResId: Int) =
        ActivityHelper.runLayoutAnimation(recyclerView, animationResId)

    @JvmStatic
    fun throwIfFatal(error: Throwable) = ActivityHelper.throwIfFatal(error)

    @JvmStatic
    fun reportError(error: Throwable) = ActivityHelper.reportError(error)
}
