package com.pelleza.link.result

import android.content.Intent
import com.pelleza.internal.Logger
import com.pelleza.link.internal.exceptions.PlaidLinkInvalidResultCodeException

/**
 * Helper when handling the result of LinkActivity.
 * Exits (including a cancelled activity) are passed to [onExit], successful links to [onSuccess].
 */
public open class PlaidLinkResultHandler(
    private val onSuccess: (LinkSuccess) -> Unit = {},
    private val onExit: (LinkExit) -> Unit = {}
) {
    /**
     * The method to call (from an Activity) when Activity.onActivityResult is called.
     *
     * @param requestCode the requestCode
     * @param resultCode the resultCode
     * @param data the result data
     * @return whether the result was handled
     */
    public fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return when {
            // Only request code 3364 with non-null data is handled. Everything else, including a
            // cancel that has no data, returns false so the caller can handle its own results.
            requestCode == 3364 && data != null -> when (resultCode) {
                // 0 equals Activity.RESULT_CANCELED. It is reported as an exit with no error and
                // empty metadata.
                0 -> {
                    onExit(LinkExit(null, LinkExitMetadata()))
                    true
                }
                6148 -> {
                    try {
                        // If an app uses 6148 for its own results, this extra will not be a
                        // LinkExit. The failed cast is logged and the method returns false.
                        onExit(data.getParcelableExtra<LinkExit>("link_result") as LinkExit)
                        true
                    } catch (e: Exception) {
                        Logger.logException(e, "Please verify that you are not using code: 6148 for your own activity results.")
                        false
                    }
                }
                // A success result has its own code, 96171. It must not collide with the exit
                // code.
                96171 -> {
                    try {
                        onSuccess(data.getParcelableExtra<LinkSuccess>("link_result") as LinkSuccess)
                        true
                    } catch (e: Exception) {
                        Logger.logException(e, "Please verify that you are not using code: 96171 for your own activity results.")
                        false
                    }
                }
                else -> throw PlaidLinkInvalidResultCodeException(resultCode)
            }
            else -> false
        }
    }
}
