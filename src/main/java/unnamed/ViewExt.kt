package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/* Kotlin forms of ActivityHelper's view and permission helpers. */

/** Shows the view with a fade-in. */
fun View.fadeIn(duration: Long = 300L) = ActivityHelper.fadeIn(this, duration, 0)

/** Replays the layout animation over the list's items. */
fun runLayoutAnimation(recyclerView: RecyclerView, animationResId: Int) =
    ActivityHelper.runLayoutAnimation(recyclerView, animationResId)

/** The outcome of requestPermissions: all granted, or refused. */
interface PermissionResultCallback {
    fun onAllow()
    fun onDeny()
}

/** ActivityHelper.requestPermissions with its outcome, granted or refused, told to cb. */
fun requestPermissions(activity: FragmentActivity?, permissions: Array<String>, options: PermissionRationale, cb: PermissionResultCallback): Any? =
    ActivityHelper.requestPermissions(activity, permissions, PermissionRationale(
        options.handleRationale, options.rationaleMessage, options.handlePermanentlyDenied, options.permanentlyDeniedMessage,
        options.rationaleMethod, options.permanentDeniedMethod,
        { refused -> options.permissionsDeniedMethod?.invoke(refused); cb.onDeny() }
    )) { cb.onAllow() }
