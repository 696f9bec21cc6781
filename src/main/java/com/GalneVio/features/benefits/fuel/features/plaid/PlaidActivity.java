/*
 * Hosts the link flow for the fuel benefit. onCreate registers the event logger and, when the
 * injected dataService is set, builds a LinkConfiguration through the LinkConfigBuilder receiver
 * lambda and opens the link screen. Any exception while doing so is recorded in Crashlytics, and
 * the activity then stays open without a link screen. The result comes back through
 * onActivityResult to a lazily created PlaidLinkResultHandler. Its success callback activates fuel
 * through dataService, its exit callback reports the exit, and both finish the activity.
 * dataService and urls must be injected before onCreate configures the link.
 */
package com.GalneVio.features.benefits.fuel.features.plaid;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

import com.BSIN2NSavings17749.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelleza.link.Plaid;
import com.pelleza.link.PlaidKotlinFunctionsKt;
import com.pelleza.link.configuration.LinkConfiguration;
import com.pelleza.link.configuration.LinkLogLevel;
import com.pelleza.link.configuration.PlaidEnvironment;
import com.pelleza.link.configuration.PlaidProduct;
import com.pelleza.link.result.PlaidLinkResultHandler;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Pair;
import unnamed.BaseActivity;
import kotlin.Unit;
import unnamed.ServerConfig;
import unnamed.FuelDataService;
import unnamed.ActivityHelper;
import kotlin.jvm.functions.Function1;

public final class PlaidActivity extends BaseActivity {
    @Inject
    public FuelDataService dataService;
    @Inject
    public ServerConfig urls;
    /**
     * Built from ResultHandlerFactory on first use; the factory keeps this activity so that both
     * callbacks can reach dataService and finish().
     */
    public final Lazy resultHandler = ActivityHelper.lazy(new ResultHandlerFactory(this));
    public static final PlaidActivity.Companion Companion;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlaidLinkResultHandler handler = (PlaidLinkResultHandler) this.resultHandler.getValue();
        // A true result means the handler took the request and its callback has already run, so
        // nothing more is done here.
        if (handler.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        Intrinsics.checkNotNullParameter("Plaid Activity", "tag");
        // A result the handler leaves, such as a cancel with no data, also ends the link step.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before the link screen opens, so events from the start of the flow
        // are logged.
        Plaid.setLinkEventListener(LinkEventLogger.INSTANCE);

        try {
            FuelDataService service = dataService;
            if (service != null) {
                // checkNotNull throws a NullPointerException when there is no institution id; the
                // catch below records it, and the link screen is not opened.
                Intrinsics.checkNotNull(service.getInstitutionId());
                Intrinsics.checkNotNullParameter("Plaid Activity", "tag");
                final class LinkConfigBuilder extends Lambda implements Function1 {
                    LinkConfigBuilder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object builder) {
                        this.invoke((LinkConfiguration.Builder) builder);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Runs on the configuration builder: it sets the client name, the TRANSACTIONS
                     * product, the environment from ServerConfig, the country, the language, the
                     * log level, the public key, the webhook and the institution id.
                     */
                    public final void invoke(LinkConfiguration.Builder $receiver) {
                        Intrinsics.checkNotNullParameter($receiver, "$receiver");
                        $receiver.setClientName(PlaidActivity.this.getResources().getString(R.string.appName));
                        $receiver.setProducts(ActivityHelper.listOf(PlaidProduct.TRANSACTIONS));
                        ServerConfig serverConfig = PlaidActivity.this.urls;
                        // urls and its environment must both be set; either missing throws
                        // UninitializedPropertyAccessException, which reaches the catch in
                        // onCreate.
                        if (serverConfig == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("urls");
                            throw null;
                        }
                        PlaidEnvironment environment = serverConfig.environment;
                        if (environment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("plaidEnvironment");
                            throw null;
                        }

                        $receiver.setEnvironment(environment);
                        Locale locale = Locale.US;
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                        // Locale.US.getCountry() gives "US" and Locale.ENGLISH.getLanguage() gives
                        // "en", so the country list and the language are fixed whatever the device
                        // locale is.
                        $receiver.setCountryCodes(ActivityHelper.listOf(locale.getCountry()));
                        Locale english = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(english, "Locale.ENGLISH");
                        String language = english.getLanguage();
                        Intrinsics.checkNotNullExpressionValue(language, "Locale.ENGLISH.language");
                        $receiver.setLanguage(language);
                        $receiver.setLogLevel(LinkLogLevel.WARN);
                        $receiver.setPublicKey(PlaidActivity.this.getString(R.string.plaidPublicKey));
                        $receiver.setWebhook(PlaidActivity.this.getResources().getString(R.string.plaidWebHook));

                        FuelDataService currentService = PlaidActivity.this.dataService;
                        if (currentService == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDataService");
                            throw null;
                        }
                        String institutionId = currentService.getInstitutionId();
                        Intrinsics.checkNotNull(institutionId);
                        // The institution id is sent as the only extra parameter, under the key
                        // "institutionId".
                        $receiver.setExtraParams(ActivityHelper.mapOf(new Pair<>("institutionId", institutionId)));

                    }
                }

                LinkConfigBuilder configBuilder = new LinkConfigBuilder();
                // linkConfiguration runs the builder lambda to produce the configuration, and
                // openPlaidLink starts the flow; its result later returns to onActivityResult.
                PlaidKotlinFunctionsKt.openPlaidLink(this, PlaidKotlinFunctionsKt.linkConfiguration(configBuilder));
                return;
            }
            // Reached only when dataService is null; the thrown exception is caught just below, so
            // the throw null after the try block is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mDataService");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
        throw null;
    }

    static {
        Companion = new PlaidActivity.Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
