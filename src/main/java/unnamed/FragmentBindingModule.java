/*
 * Lists, for dagger.android, the fragment classes that can be injected: each
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent and an injector factory
 * keyed by the method's return type, and the generated code registers these factories with the
 * dispatching injector. When a fragment asks for injection, its exact runtime class is looked up
 * among these keys, so a listed class gets its @Inject fields set and an unlisted one, including a
 * subclass of a listed one, fails with an exception. The method names and their order play no
 * part; only the return types matter.
 */
package unnamed;

import com.GalneVio.features.unauthenticated.login.LoginFragment;
import com.GalneVio.features.account.changePassword.presentation.ChangePasswordFragment;
import com.GalneVio.features.unauthenticated.activation.ActivationPersonalInfoFragment;
import com.GalneVio.features.unauthenticated.activation.ActivationPhoneFragment;
import com.GalneVio.features.unauthenticated.activation.ActivationZipFragment;
import com.GalneVio.features.unauthenticated.forgotPassword.ForgotPasswordFragment;
import com.GalneVio.features.unauthenticated.intro.IntroFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import com.GalneVio.features.benefits.fuel.presentation.FuelFragment;
import com.GalneVio.features.benefits.fuel.features.cmsPage.FuelCmsFragment;
import com.GalneVio.features.benefits.fuel.features.redemption.FuelRedemptionFragment;
import com.GalneVio.features.benefits.fuel.features.terms.FuelPlaidTermsFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.FuelTransactionFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.detail.FuelTransactionDetailFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.earned.EarnedTransactionsFragment;
import com.GalneVio.features.benefits.fuel.features.transactions.redeemed.RedeemedTransactionsFragment;
import com.GalneVio.features.benefits.merchant.features.discount.redemption.issue.SubmitRedemptionIssueFragment;
import com.GalneVio.features.benefits.merchant.features.list.MerchantListFragment;

/** The injectors of the fragments with @Inject members (BaseFragment's and their own). */
@Module
public abstract class FragmentBindingModule {

    /**
     * No modules are named on any entry here, so each generated subcomponent adds no bindings of
     * its own and its fragment draws every dependency from the parent component.
     */
    @ContributesAndroidInjector
    abstract ErrorDialogFragment errorDialogFragment();

    /**
     * These abstract methods are only read by Dagger's annotation processor; the return type is
     * what it binds.
     */
    @ContributesAndroidInjector
    abstract LoginFragment loginFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.menu.home.presentation.HomeFragment homeFragment();

    /**
     * The fuel screens below each get their own entry, from the main fuel screen down to the
     * earned and redeemed lists.
     */
    @ContributesAndroidInjector
    abstract FuelFragment fuelFragment();

    @ContributesAndroidInjector
    abstract FuelCmsFragment fuelCmsFragment();

    @ContributesAndroidInjector
    abstract FuelRedemptionFragment fuelRedemptionFragment();

    @ContributesAndroidInjector
    abstract FuelPlaidTermsFragment fuelPlaidTermsFragment();

    @ContributesAndroidInjector
    abstract FuelTransactionFragment fuelTransactionFragment();

    @ContributesAndroidInjector
    abstract FuelTransactionDetailFragment fuelTransactionDetailFragment();

    @ContributesAndroidInjector
    abstract EarnedTransactionsFragment earnedTransactionsFragment();

    @ContributesAndroidInjector
    abstract RedeemedTransactionsFragment redeemedTransactionsFragment();

    /**
     * Even if these web view classes share a parent, each needs its own entry, since the lookup is
     * by exact class.
     */
    @ContributesAndroidInjector
    abstract com.GalneVio.features.menu.features.webview.presentation.WebViewFragment webViewFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.menu.features.custom.presentation.CustomTileWebViewFragment customTileWebViewFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.webview.presentation.BenefitWebViewFragment benefitWebViewFragment();

    @ContributesAndroidInjector
    abstract MerchantListFragment merchantListFragment();

    @ContributesAndroidInjector
    abstract SubmitRedemptionIssueFragment submitRedemptionIssueFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.merchant.features.notification.display.MerchantNotificationFragment merchantNotificationFragment();

    @ContributesAndroidInjector
    abstract ChangePasswordFragment changePasswordFragment();

    @ContributesAndroidInjector
    abstract ActivationPersonalInfoFragment activationPersonalInfoFragment();

    @ContributesAndroidInjector
    abstract ActivationPhoneFragment activationPhoneFragment();

    @ContributesAndroidInjector
    abstract ActivationZipFragment activationZipFragment();

    /**
     * Removing an entry such as this one still compiles, but injecting that fragment then throws
     * at runtime.
     */
    @ContributesAndroidInjector
    abstract ForgotPasswordFragment forgotPasswordFragment();

    @ContributesAndroidInjector
    abstract IntroFragment introFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.merchant.features.notification.preferences.NotificationPreferenceFragment notificationPreferenceFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.dev.info.DevInfoFragment devInfoFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.payigy.presentation.PayigyWebViewFragment payigyWebViewFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.menu.grid.presentation.GridMenuFragment gridMenuFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.health.provider.presentation.ProviderListFragment providerListFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.dev.postman.PostmanMocksFragment postmanMocksFragment();

    /**
     * BadgesFragment, BadgesFrag and BadgesFragTwo are distinct classes in distinct packages, so
     * each is bound separately.
     */
    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.badges.presentation.BadgesFragment badgesFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.dev.experimental.features.badges.presentation.BadgesFrag badgesFrag();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.dev.experimental.data.badges.presentation.BadgesFragTwo badgesFragTwo();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.demo.sales.presentation.SalesDemoBenefitSettingsFragment salesDemoBenefitSettingsFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.savings.presentation.SavingsCalculatorFragment savingsCalculatorFragment();

    /**
     * Adding a fragment means adding one more method like this, returning its class; the parent
     * component must include this module for any of these entries to take effect.
     */
    @ContributesAndroidInjector
    abstract com.GalneVio.features.benefits.merchant.features.referral.MerchantReferralFragment merchantReferralFragment();
}
