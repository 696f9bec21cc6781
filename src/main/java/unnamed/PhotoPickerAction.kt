/*
 * Lets the user pick an image from the gallery or take a photo, launching a chooser from the given
 * fragment with request code 1. Each call prepares the fragment's target file, exposes it to the
 * camera through a FileProvider URI, and shows an error dialog when no app can handle the request.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.BSIN2NSavings17749.R
import com.GalneVio.features.benefits.merchant.features.discount.redemption.issue.SubmitRedemptionIssueFragment
import java.io.File

class PhotoPickerAction(
    private val fragment: SubmitRedemptionIssueFragment,
) : () -> Unit {
    override operator fun invoke() {
        val folder = File(fragment.filePath)
        // Creates the folder for the camera to write into; a folder that already exists is fine.
        folder.mkdirs()
        val photoFile = File(folder, "${fragment.mFileName}.jpg")
        val context: Context = fragment.requireContext()
        val authority = "com.BSIN2NSavings17749.provider"
        val intents = mutableListOf<Intent>()

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The camera writes the full-size image to this content URI, and the authority must
            // match the app's declared FileProvider.
            putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, photoFile))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }.also { intent ->
            intents.add(intent)
        }

        Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }.also { intent ->
            try {
                val title = fragment.getString(R.string.title_select_profile_photo_intent)
                // Gallery picker, with the camera capture offered as an extra choice
                val chooser = Intent.createChooser(intent, title).apply {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
                }
                // For a camera capture, the image goes to photoFile rather than coming back in the
                // result data.
                fragment.startActivityForResult(chooser, 1)
            } catch (e: ActivityNotFoundException) {
                fragment.dialogUtil.show(fragment.context, ErrorDialogRequest(fragment.getString(R.string.no_apps_that_can_resolve_request)))
            }
        }
    }
}
