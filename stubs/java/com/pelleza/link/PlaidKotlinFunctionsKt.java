/*
 * Stand-in for the bank-linking SDK's top-level functions (PlaidKotlinFunctions.kt of Plaid Link
 * Android SDK 2.x, renamed here to com.pelleza), which is not served. openPlaidLink publishes the
 * configuration as the current Link session, where LinkActivity and its router read it, and starts
 * the project's LinkActivity for a result.
 */
package com.pelleza.link;

import android.app.Activity;

import com.pelleza.internal.LinkContext;
import com.pelleza.link.configuration.LinkConfiguration;
import com.pelleza.link.internal.LinkActivity;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

public final class PlaidKotlinFunctionsKt {
    private PlaidKotlinFunctionsKt() {
    }

    /** Opens Link for a result under request code 3364, which PlaidLinkResultHandler reads. */
    public static void openPlaidLink(Activity activity, LinkConfiguration configuration) {
        Plaid.component.api().setLinkContext(new LinkContext(configuration, UUID.randomUUID().toString()));
        activity.startActivityForResult(LinkActivity.Companion.newInstance(activity), 3364);
    }

    public static LinkConfiguration linkConfiguration(Function1<? super LinkConfiguration.Builder, ?> block) {
        LinkConfiguration.Builder builder = new LinkConfiguration.Builder();
        block.invoke(builder);
        return builder.build();
    }
}
