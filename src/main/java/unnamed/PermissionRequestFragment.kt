/*
 * Drives one permission request. request() adds a fragment without a view that holds the
 * permissions, options and callback, and onCreate then asks. The result handler checks each
 * permission again and then either runs onGranted or takes the rationale or permanently-denied
 * path set by PermissionRationale. Each path that ends the request calls remove before any
 * callback runs.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment without a view that asks for runtime permissions on behalf of
 * ActivityHelper.requestPermissions and hears the answer, which Android delivers to a fragment or
 * an activity only. It runs onGranted once every permission is granted, follows the options on a
 * refusal, and then removes itself.
 */
class PermissionRequestFragment : Fragment() {
    private var permissions: Array<String> = emptyArray()
    private var options: PermissionRationale = PermissionRationale()
    /**
     * Only request sets this, so it is null in an instance the system recreates, and null again
     * after remove.
     */
    private var onGranted: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the caller's callback is gone with the old instance.
        if (onGranted == null) remove() else ask()
    }

    private fun ask() {
        @Suppress("DEPRECATION")
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        // Checks the context now instead of trusting grantResults, so a permission counts as
        // granted only if it is actually held.
        val refused = this.permissions.filter { !ActivityHelper.hasPermission(requireContext(), it) }.toTypedArray()
        if (refused.isEmpty()) {
            val granted = onGranted
            remove()
            granted?.invoke()
            return
        }
        // If any refused permission can still show a rationale, the user may be asked again.
        // Otherwise the refusal is treated as permanent: one permission denied once plus one
        // denied for good takes the rationale branch.
        val askAgainPossible = refused.any { shouldShowRequestPermissionRationale(it) }
        if (askAgainPossible) {
            when {
                // A caller's method takes precedence over the dialog; handleRationale matters only
                // when no method is given.
                options.rationaleMethod != null -> finish(refused, options.rationaleMethod)
                // Try Again asks again from this same fragment, so the result comes back here. The
                // dialog can't be cancelled, so one of its buttons must be chosen.
                options.handleRationale -> AlertDialog.Builder(requireContext())
                    .setMessage(options.rationaleMessage)
                    .setPositiveButton("Try Again") { _, _ -> ask() }
                    .setNegativeButton("Cancel") { _, _ -> finish(refused, null) }
                    .setCancelable(false)
                    .show()
                else -> finish(refused, null)
            }
        } else {
            when {
                options.permanentDeniedMethod != null -> finish(refused, options.permanentDeniedMethod)
                options.handlePermanentlyDenied -> AlertDialog.Builder(requireContext())
                    .setMessage(options.permanentlyDeniedMessage)
                    .setPositiveButton("Settings") { _, _ ->
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)))
                        // The request ends as refused even after the user is sent to settings;
                        // nothing is called back on return.
                        finish(refused, null)
                    }
                    .setNegativeButton("Cancel") { _, _ -> finish(refused, null) }
                    .setCancelable(false)
                    .show()
                else -> finish(refused, null)
            }
        }
    }

    private fun finish(refused: Array<String>, method: ((Array<String>) -> Unit)?) {
        // This is read before remove. The path's method and then the denied callback each get the
        // same refused array.
        val denied = options.permissionsDeniedMethod
        remove()
        method?.invoke(refused)
        denied?.invoke(refused)
    }

    private fun remove() {
        onGranted = null
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state; isAdded skips the removal for a fragment that isn't attached.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        /**
         * A result with any other request code returns early in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE = 4711
        private const val TAG = "PermissionRequestFragment"

        /** Asks for the permissions through fragmentManager; onGranted runs once all are granted. */
        fun request(fragmentManager: FragmentManager, permissions: Array<String>, options: PermissionRationale, onGranted: () -> Unit) {
            val fragment = PermissionRequestFragment()
            fragment.permissions = permissions
            fragment.options = options
            fragment.onGranted = onGranted
            // Added by TAG without a container. The commit is asynchronous, so asking starts only
            // when the manager runs the transaction and onCreate follows.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
