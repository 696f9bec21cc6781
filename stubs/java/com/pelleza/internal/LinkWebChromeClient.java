/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the chrome client of Link's web view. Nothing of it is
 * called here beyond WebChromeClient's own behaviour.
 */
package com.pelleza.internal;

import android.webkit.WebChromeClient;

public final class LinkWebChromeClient extends WebChromeClient {
}
