/*
 * Handles every link in the custom tile web view without loading any of them in place. http and
 * https links open through the fragment, and other schemes go to a matching app, with sms links
 * getting their body text as an extra. Failures are recorded as non-fatal exceptions.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.GalneVio.features.menu.features.custom.presentation.CustomTileWebViewFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URLDecoder

class CustomTileWebViewClient(private val fragment: CustomTileWebViewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {}

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme


        // A null scheme, as for a relative URL, equals neither value and takes the try branch.
        return if (scheme.equals("https", true) || scheme.equals("http", true)) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
            true
        } else try {
            var intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            // sms links carry the message text after "?body="
            val args = url.split("\\?body=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Without "?body=", args has one element, so the plain uri intent is kept.
            if (scheme.equals("sms", true) && args.size > 1) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(args[0]))
                intent.putExtra("sms_body", URLDecoder.decode(args[1], "UTF-8"))
            }
            view.context.startActivity(intent)
            true
        } catch (e: Exception) {
            // Returning true here means a link that no app can open is silently dropped.
            FirebaseCrashlytics.getInstance().recordException(e)
            true
        }
    }
}
