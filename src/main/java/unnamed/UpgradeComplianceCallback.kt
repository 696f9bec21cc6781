/*
 * Handles the compliance CMS reply for UpgradeComplianceActivity by loading the message into the
 * compliance web view and showing it. A WebViewClient then routes the links tapped in that view. A
 * link containing complianceAgree opens UpgradeDetailsActivity, guarded by the activity's loading
 * flag. Links whose scheme is not http are handed to an ACTION_VIEW intent, and http or https
 * links load in the web view itself. The loading dialog is dismissed once setup finishes, while an
 * error reply shows an error dialog instead.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.BSIN2NSavings17749.R
import com.GalneVio.features.account.upgrade.presentation.UpgradeComplianceActivity
import com.GalneVio.features.account.upgrade.presentation.UpgradeDetailsActivity

import java.net.URLDecoder

class UpgradeComplianceCallback(private val activity: UpgradeComplianceActivity) : CmsRepository.ComplianceCmsListener {
    override fun onComplianceCms(cms: CmsContent) {
        // Html.fromHtml followed by toString hands the WebView the decoded text instead of the
        // original markup, and a null message becomes an empty string.
        activity.findViewById<WebView>(R.id.complianceWebView).loadData(
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(cms.mobileMessage
                        ?: "", Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(cms.mobileMessage
                        ?: "")).toString(), "text/html", "charset=utf-8")
        activity.findViewById<WebView>(R.id.complianceWebView).visibility = View.VISIBLE
        activity.findViewById<WebView>(R.id.complianceWebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                activity.findViewById<WebView>(R.id.complianceWebView).visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val data = Uri.parse(url)
                val scheme = data?.scheme

                // Setting loading first means another agree tap, made while loading is true, skips
                // this branch. The match is case-insensitive and can occur anywhere in the URL.
                if (!activity.loading && url.contains("complianceAgree", true)) {
                    activity.loading = true
                    activity.startActivity(Intent(activity.appContext, UpgradeDetailsActivity::class.java))
                    return true
                }

                if (scheme != null) {
                    return if (!scheme.startsWith("http", true)) {
                        try {
                            var intent = Intent(Intent.ACTION_VIEW, data)
                            // For example, sms:12345?body=Hi%20there splits into sms:12345 and
                            // Hi%20there, and the second part is decoded to Hi there for the
                            // sms_body extra.
                            val arr = url.split("\\?body=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (scheme.equals("sms", true) && arr.size > 1) {
                                intent = Intent(Intent.ACTION_VIEW, Uri.parse(arr[0]))
                                intent.putExtra("sms_body", URLDecoder.decode(arr[1]))
                            }
                            view.context.startActivity(intent)
                        } catch (e: Exception) {
                        }
                        true
                    } else false
                } else {
                    // A URL without a scheme is left for the WebView to load.
                    return false
                }
            }
        }
        // The dismissal happens only on this success path.
        activity.loadingDialog.dismiss()
    }

    override fun onError(errorResponse: ApiError) {
        activity.dialogUtil.showErrorDialog(activity.context, DialogData(errorResponse))
    }
}
