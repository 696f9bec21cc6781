/*
 * Turns an ErrorDialogRequest into an AlertDialog. Each text falls back from its string to its
 * resource id, and the message falls back further to the generic error text. The title, neutral
 * and negative buttons appear only when some text resolves for them, while the positive button
 * always appears and reads OK by default. show, showAlert and showErrorDialog all forward to
 * showDialog.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.BSIN2NSavings17749.R
import javax.inject.Inject

/**
 * Shows the alert dialogs that screens request through their event streams. Nothing is shown
 * without a context, or when the context is an activity that is finishing.
 */
class DialogUtil @Inject constructor() {

    fun showDialog(context: Context?, request: ErrorDialogRequest) {
        // Returning here drops the request silently, and it is not shown later.
        if (context == null || (context is Activity && context.isFinishing)) return
        val message = request.message ?: request.messageId?.let { context.getString(it) }
            ?: context.getString(R.string.error_try_again_later)
        val builder = AlertDialog.Builder(context).setMessage(message)
        (request.title ?: request.titleId?.let { context.getString(it) })?.let { builder.setTitle(it) }
        builder.setPositiveButton(request.positiveText ?: context.getString(request.positiveTextId ?: R.string.ok)) { _, _ ->
            request.positiveAction?.invoke()
        }
        (request.neutralText ?: request.neutralTextId?.let { context.getString(it) })?.let {
            builder.setNeutralButton(it) { _, _ -> request.neutralAction?.invoke() }
        }
        (request.negativeText ?: request.negativeTextId?.let { context.getString(it) })?.let {
            builder.setNegativeButton(it) { _, _ -> request.negativeAction?.invoke() }
        }
        builder.setCancelable(request.cancelable ?: true)
        // Tapping a button closes the dialog, so this action also runs after any button's action.
        request.dismissAction?.let { action -> builder.setOnDismissListener { action.invoke() } }
        builder.show()
    }

    fun show(context: Context?, request: ErrorDialogRequest) = showDialog(context, request)

    fun showAlert(context: Context?, request: ErrorDialogRequest) = showDialog(context, request)

    fun showErrorDialog(context: Context?, data: DialogData) = showDialog(context, data)
}
