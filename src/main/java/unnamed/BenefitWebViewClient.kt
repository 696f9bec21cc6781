/*
 * Intercepts every link clicked in the benefit web view. URLs that mention provider search or a
 * CMS login go to the fragment's view model, keyed by the benefit code from the fragment's
 * dependencies. All other links are passed out of the WebView to an external app. If the benefit
 * code is null, it shows an error dialog and records a non-fatal exception instead. Every branch
 * returns true, so the WebView never loads the clicked URL itself.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.GalneVio.features.benefits.webview.presentation.BenefitWebViewFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URLDecoder

class BenefitWebViewClient(private val fragment: BenefitWebViewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {}

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme

        // The match is case-insensitive and can hit anywhere in the URL, including the query, and
        // it is checked before the scheme, so such a link is consumed on any scheme.
        if (url.contains("providerSearch", true)) {

            fragment.dependencies.benefitCode?.apply {
                fragment.viewModel.onProviderSearchClickedWithUrl(this)
            } ?: run {
                BenefitWebViewFragment.handleAction(fragment, ErrorDialogRequest())
                FirebaseCrashlytics.getInstance().recordException(Exception("Provider search could not be processed because benefitId was null. BeneficCode = ${fragment.dependencies.benefitCode}"))
            }
            return true
        }

        // This is checked after provider search, so a URL containing both markers goes to provider
        // search.
        if (url.contains("experianCMSLogin", ignoreCase = true) || url.contains("payigycmslogin", true)) {
            fragment.dependencies.benefitCode?.apply {
                fragment.viewModel.launchCMS(this)
            } ?: run {
                BenefitWebViewFragment.handleAction(fragment, ErrorDialogRequest())
                FirebaseCrashlytics.getInstance().recordException(Exception("CMS custom button could not be processed because benefitId was null. BeneficCode = ${fragment.dependencies.benefitCode}"))
            }
            return true
        }


        // A URL with no scheme gives a null scheme, which equals neither value, so it falls into
        // the try branch.
        return if (scheme.equals("https", true) || scheme.equals("http", true)) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
            true
        } else try {
            var intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            // sms links carry the message text after "?body="
            val args = url.split("\\?body=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // For example, "sms:123?body=Hi%20there" splits into "sms:123" and "Hi%20there",
            // giving an intent for sms:123 with sms_body "Hi there".
            if (scheme.equals("sms", true) && args.size > 1) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(args[0]))
                intent.putExtra("sms_body", URLDecoder.decode(args[1], "UTF-8"))
            }
            // Schemes such as tel or mailto reach whichever app handles them; if starting the
            // activity throws, the catch below records it and the link is still consumed.
            view.context.startActivity(intent)
            true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            true
        }
    }
}
