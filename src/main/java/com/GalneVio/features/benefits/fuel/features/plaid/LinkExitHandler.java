/*
 * Handles a link flow that ended without success. It builds a description from the error's fields
 * when an error is present, and from the exit status otherwise. It then records that description
 * in Crashlytics as a non-fatal exception and finishes the activity held by the factory.
 */
package com.GalneVio.features.benefits.fuel.features.plaid;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelleza.link.result.LinkError;
import com.pelleza.link.result.LinkExit;
import com.pelleza.link.result.LinkExitMetadataStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinkExitHandler extends Lambda implements Function1 {
    public final ResultHandlerFactory factory;

    public LinkExitHandler(ResultHandlerFactory factory) {
        super(1);
        this.factory = factory;
    }

    @Override
    public Object invoke(Object exit) {
        this.invoke((LinkExit) exit);
        return Unit.INSTANCE;
    }

    public final void invoke(LinkExit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String result;
        // With an error, six format arguments fill R.string.content_exit in this order: display
        // message, error code, error message, institution id, institution name and status. Each
        // error read is null-checked again, so a null field is passed as null.
        if (it.getError() != null) {
            Activity activity = this.factory.activity;
            Object[] formatArgs = new Object[6];
            LinkError error = it.getError();
            formatArgs[0] = error != null ? error.getDisplayMessage() : null;
            LinkError error1 = it.getError();
            formatArgs[1] = error1 != null ? error1.getErrorCode() : null;
            LinkError error2 = it.getError();
            formatArgs[2] = error2 != null ? error2.getErrorMessage() : null;
            formatArgs[3] = it.getMetadata().getInstitutionId();
            formatArgs[4] = it.getMetadata().getInstitutionName();
            formatArgs[5] = it.getMetadata().getStatus();
            result = activity.getString(R.string.content_exit, formatArgs);
        } else {
            Activity activity = this.factory.activity;
            Object[] formatArgs = new Object[1];
            LinkExitMetadataStatus status = it.getMetadata().getStatus();
            String jsonValue;
            // A null status, or a status whose JSON value is null, falls back to the text
            // "unknown".
            if (status == null || (jsonValue = status.getJsonValue()) == null) {
                jsonValue = "unknown";
            }
            formatArgs[0] = jsonValue;
            result = activity.getString(R.string.content_cancel, formatArgs);
        }
        Intrinsics.checkNotNullExpressionValue(result, "if (it.error != null) {\n\u2026known\")\n                }");
        Intrinsics.checkNotNullParameter("Plaid Activity", "tag");

        String message = "result: " + result;
        // The description is wrapped in an Exception only so that recordException can file it as a
        // non-fatal report carrying the message.
        Exception exception = new Exception(message);
        FirebaseCrashlytics.getInstance().recordException(exception);
        // Both branches end here, so every exit closes the activity after it has been reported.
        this.factory.activity.finish();
    }
}
