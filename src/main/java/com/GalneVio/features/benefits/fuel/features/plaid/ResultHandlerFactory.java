/*
 * Builds the PlaidLinkResultHandler for PlaidActivity by pairing a LinkSuccessHandler with a
 * LinkExitHandler. Both handlers reach the activity through this factory's field. The activity
 * calls this through its lazy resultHandler field.
 */
package com.GalneVio.features.benefits.fuel.features.plaid;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.pelleza.link.result.PlaidLinkResultHandler;


public final class ResultHandlerFactory extends Lambda<PlaidLinkResultHandler> implements Function0<PlaidLinkResultHandler> {
    public final PlaidActivity activity;

    public ResultHandlerFactory(PlaidActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final PlaidLinkResultHandler invoke() {
        return new PlaidLinkResultHandler(new LinkSuccessHandler(this), new LinkExitHandler(this));
    }
}
