/*
 * Holds the server URLs and the bank-linking environment the app uses. The constructor picks
 * defaults from the build: dev builds get DEV_DEV with the sandbox setting, and everything else
 * gets PROD with the production setting. loadEnvironment then reads the old API URL, the API URL
 * and the image domain from string resources by ServerEnvironment ordinal, and maps the
 * PlaidSetting ordinal to a PlaidEnvironment. changeEnvironment repeats this at runtime and
 * notifies the one ChangeListener.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;

import com.BSIN2NSavings17749.R;
import com.pelleza.link.configuration.PlaidEnvironment;

import java.util.EventListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ServerConfig {
    /**
     * Chooses which of the ten resource sets loadEnvironment reads.
     */
    public ServerEnvironment appEnvironment;
    public Context context;
    public String oldApiUrl;
    /**
     * The single change listener; it may be null, in which case changeEnvironment skips
     * notification.
     */
    public ServerConfig.ChangeListener listener;
    public String apiUrl;
    /**
     * Derived from plaidEnvironment by loadEnvironment; not set directly anywhere in this class.
     */
    public PlaidEnvironment environment;
    public String imageDomain;
    public PlaidSetting plaidEnvironment;

    public interface ChangeListener extends EventListener {
        void onChanged();
    }

    @Inject
    public ServerConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        this.context = context;
        this.appEnvironment = ServerEnvironment.PROD;
        this.plaidEnvironment = PlaidSetting.PLAID_PROD;
        if (ContextUtils.isDevBuild(this.context)) {
            this.appEnvironment = ServerEnvironment.DEV_DEV;
            this.plaidEnvironment = PlaidSetting.PLAID_SANDBOX;
        } else if (StringsKt.equals(this.context.getPackageName(), "com.GalneVio.Staging", true)) {
            this.appEnvironment = ServerEnvironment.PROD;
            this.plaidEnvironment = PlaidSetting.PLAID_PROD;
        }
        // Must run after both settings are chosen, since it reads them to fill the URLs.
        loadEnvironment();
    }

    public final void loadEnvironment() {
        Resources resources = this.context.getResources();
        // Cases depend on ServerEnvironment's declaration order: case 0 loads the prod strings and
        // case 1 the dev-dev strings, so reordering the enum changes which set is read.
        switch (this.appEnvironment.ordinal()) {
            case 0:
                this.oldApiUrl = resources.getString(R.string.oldApiProd);
                this.apiUrl = resources.getString(R.string.apiProd);
                this.imageDomain = resources.getString(R.string.imageDomainProd);
                break;
            case 1:
                this.oldApiUrl = resources.getString(R.string.oldApiDevDev);
                this.apiUrl = resources.getString(R.string.apiDevDev);
                this.imageDomain = resources.getString(R.string.imageDomainDevDev);
                break;
            case 2:
                this.oldApiUrl = resources.getString(R.string.oldApiDevRelease);
                this.apiUrl = resources.getString(R.string.apiDevRelease);
                this.imageDomain = resources.getString(R.string.imageDomainDevRelease);
                break;
            case 3:
                this.oldApiUrl = resources.getString(R.string.oldApiDevMaster);
                this.apiUrl = resources.getString(R.string.apiDevMaster);
                this.imageDomain = resources.getString(R.string.imageDomainDevMaster);
                break;
            case 4:
                this.oldApiUrl = resources.getString(R.string.oldApiQaDev);
                this.apiUrl = resources.getString(R.string.apiQaDev);
                this.imageDomain = resources.getString(R.string.imageDomainQaDev);
                break;
            case 5:
                this.oldApiUrl = resources.getString(R.string.oldApiQaRelease);
                this.apiUrl = resources.getString(R.string.apiQaRelease);
                this.imageDomain = resources.getString(R.string.imageDomainQaRelease);
                break;
            case 6:
                this.oldApiUrl = resources.getString(R.string.oldApiQaMaster);
                this.apiUrl = resources.getString(R.string.apiQaMaster);
                this.imageDomain = resources.getString(R.string.imageDomainQaMaster);
                break;
            case 7:
                this.oldApiUrl = resources.getString(R.string.oldApiStagingDev);
                this.apiUrl = resources.getString(R.string.apiStagingDev);
                this.imageDomain = resources.getString(R.string.imageDomainStagingDev);
                break;
            case 8:
                this.oldApiUrl = resources.getString(R.string.oldApiStagingRelease);
                this.apiUrl = resources.getString(R.string.apiStagingRelease);
                this.imageDomain = resources.getString(R.string.imageDomainStagingRelease);
                break;
            case 9:
                this.oldApiUrl = resources.getString(R.string.oldApiStagingMaster);
                this.apiUrl = resources.getString(R.string.apiStagingMaster);
                this.imageDomain = resources.getString(R.string.imageDomainStagingMaster);
                break;
            // Any other ordinal leaves the three URL fields as they were.
            default:
                break;
        }
        // PlaidSetting ordinal 0 maps to SANDBOX, 1 to DEVELOPMENT and 2 to PRODUCTION. Any other
        // ordinal throws UnmatchedBranchException after the URLs above have already been updated.
        int ordinal = this.plaidEnvironment.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new UnmatchedBranchException();
                }
                this.environment = PlaidEnvironment.PRODUCTION;
                return;
            }
            this.environment = PlaidEnvironment.DEVELOPMENT;
            return;
        }
        this.environment = PlaidEnvironment.SANDBOX;
    }

    /** The old API's base URL. */
    public final String getCallDomain() {
        return oldApiUrl;
    }

    /** Switches servers and bank-linking environment (the switcher builds' login screen). */
    public final void changeEnvironment(ServerEnvironment environment, PlaidSetting plaidSetting) {
        // The new values are loaded before the listener runs, so onChanged already sees the new
        // URLs and environment.
        this.appEnvironment = environment;
        this.plaidEnvironment = plaidSetting;
        loadEnvironment();
        if (listener != null) {
            listener.onChanged();
        }
    }

    public final String getApiUrl() {
        // apiUrl is null if no switch case matched or if it was cleared through the public field.
        // In that case this throws UninitializedPropertyAccessException naming newCallDomain.
        String str = this.apiUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newCallDomain");
        throw null;
    }
}
