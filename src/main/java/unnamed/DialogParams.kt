package unnamed

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.BSIN2NSavings17749.R

/**
 * A dialog that asks for an amount: the amount field with its submit button, plus OK, cancel and
 * an optional neutral button. cancel is the text the amount field starts with.
 */
class DialogParams(
    val cancel: String,
    val message: String,
    val okCallback: () -> Unit,
    val okText: String,
    val cancelCallback: () -> Unit,
    val cancelText: String,
    val submitCallback: (String) -> Unit
) : ResourceType() {
    var neutralCallback: (() -> Unit)? = null
    var neutralText: String? = null
}

/** Shows the amount dialog; submit hands the entered text to submitCallback and closes it. */
fun DialogUtil.showDialog(context: Context?, params: DialogParams) {
    if (context == null || (context is Activity && context.isFinishing)) return
    val amount = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        setText(params.cancel)
    }
    val submit = Button(context).apply { setText(R.string.btn_submit) }
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(amount)
        addView(submit)
    }
    val builder = AlertDialog.Builder(context)
        .setMessage(params.message)
        .setView(content)
        .setPositiveButton(params.okText) { _, _ -> params.okCallback() }
        .setNegativeButton(params.cancelText) { _, _ -> params.cancelCallback() }
    params.neutralCallback?.let { callback -> builder.setNeutralButton(params.neutralText) { _, _ -> callback() } }
    val dialog = builder.show()
    submit.setOnClickListener {
        dialog.dismiss()
        params.submitCallback(amount.text.toString())
    }
}
