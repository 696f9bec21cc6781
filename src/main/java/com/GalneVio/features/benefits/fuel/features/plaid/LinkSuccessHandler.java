/*
 * Handles a successful link. It takes the public token and the first linked account's id, sends
 * them to the fuel data service as an ActivationRequest, then finishes the activity held by the
 * factory.
 */
package com.GalneVio.features.benefits.fuel.features.plaid;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.BSIN2NSavings17749.R;
import com.pelleza.link.result.LinkAccount;
import com.pelleza.link.result.LinkSuccess;

import kotlin.Unit;
import unnamed.FuelDataService;
import kotlin.jvm.functions.Function1;
import unnamed.ActivationRequest;

public final class LinkSuccessHandler extends Lambda implements Function1 {
    public final ResultHandlerFactory factory;

    public LinkSuccessHandler(ResultHandlerFactory factory) {
        super(1);
        this.factory = factory;
    }

    @Override
    public Object invoke(Object success) {
        this.invoke((LinkSuccess) success);
        return Unit.INSTANCE;
    }

    public final void invoke(LinkSuccess it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PlaidActivity activity = this.factory.activity;
        // get(0) needs at least one linked account; with an empty list it throws
        // IndexOutOfBoundsException before anything is sent.
        Object[] formatArgs = new Object[]{it.getPublicToken(),
                ((LinkAccount) it.getMetadata().getAccounts().get(0)).getAccountId(),
                ((LinkAccount) it.getMetadata().getAccounts().get(0)).getAccountName(),
                it.getMetadata().getInstitutionId(), it.getMetadata().getInstitutionName()};
        Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.content_success, formatArgs),
                "getString(\n             \u2026ionName\n                )");
        Intrinsics.checkNotNullParameter("Plaid Activity", "tag");

        ActivationRequest request = new ActivationRequest(it.getPublicToken(),
                CollectionsKt.first(it.getMetadata().getAccounts()).getAccountId());
        FuelDataService dataService = this.factory.activity.dataService;
        // dataService is field-injected; a null value means injection has not happened, and the
        // throw stops the flow before activation and before finish.
        if (dataService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataService");
            throw null;
        }

        dataService.activateFuel(request);

        this.factory.activity.finish();
    }
}
