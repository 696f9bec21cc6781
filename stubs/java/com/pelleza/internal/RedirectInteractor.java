/*
 * Part of the stand-in for the bank-linking SDK's internals (Plaid Link Android SDK 2.x, renamed
 * here to com.pelleza), which is not served: the logic of the OAuth redirect screen. It hands the
 * redirect the bank sent back to the open LinkActivity, which resumes Link's page from it. A
 * redirect without a URI ends Link with an error (LinkActivity reads redirect_error).
 */
package com.pelleza.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelleza.link.internal.LinkActivity;

public final class RedirectInteractor {

    public void forward(Activity activity, Context context) {
        Uri redirect = activity.getIntent() != null ? activity.getIntent().getData() : null;
        Intent intent = LinkActivity.Companion.newInstance(context).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (redirect != null) {
            intent.setData(redirect);
        } else {
            intent.putExtra("redirect_error", true)
                    .putExtra("redirect_error_exception", new IllegalStateException("The redirect carried no URI"));
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
