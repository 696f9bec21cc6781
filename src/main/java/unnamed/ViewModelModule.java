/*
 * Registers the app's view models with Dagger so that each can be built from its class. Each
 * abstract method is a @Binds @IntoMap binding that adds one entry to a multibound map: the key is
 * the Class named in its @ViewModelKey, and the value provides the concrete view model taken as
 * the parameter. Dagger generates the code behind these methods, so nothing calls them directly.
 * Lookup uses only the key class, never the method name, and Dagger rejects the graph at compile
 * time if two methods share a key. Adding a view model means adding one more method with its own
 * key, and the class must be injectable.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/** The view models that ModelFactory makes, each under its class. */
@Module
public abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    abstract ViewModel mainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel.class)
    abstract ViewModel loginViewModel(LoginViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ActivationViewModel.class)
    abstract ViewModel activationViewModel(ActivationViewModel viewModel);

    /**
     * The method name does not decide the entry. This binding is found under FuelViewModel.class,
     * whatever the method is called.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuelViewModel.class)
    abstract ViewModel merchantListViewModel2(FuelViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CmsViewModel.class)
    abstract ViewModel cmsViewModel(CmsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ContentViewModel.class)
    abstract ViewModel contentViewModel(ContentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PlaidTermsViewModel.class)
    abstract ViewModel plaidTermsViewModel(PlaidTermsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FuelTransactionViewModel.class)
    abstract ViewModel fuelTransactionViewModel(FuelTransactionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FuelTransactionDetailViewModel.class)
    abstract ViewModel fuelTransactionDetailViewModel(FuelTransactionDetailViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FuelTransactionsHelper.class)
    abstract ViewModel fuelTransactionsHelper(FuelTransactionsHelper viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WebViewViewModel.class)
    abstract ViewModel webViewViewModel(WebViewViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CustomTileViewModel.class)
    abstract ViewModel customTileViewModel(CustomTileViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PayigyViewModel.class)
    abstract ViewModel payigyViewModel(PayigyViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MerchantListViewModel.class)
    abstract ViewModel merchantListViewModel(MerchantListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MerchantViewModel.class)
    abstract ViewModel merchantViewModel(MerchantViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DiscountDetailsViewModel.class)
    abstract ViewModel discountDetailsViewModel(DiscountDetailsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SubmitRedemptionIssueViewModel.class)
    abstract ViewModel submitRedemptionIssueViewModel(SubmitRedemptionIssueViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(IntroViewModel.class)
    abstract ViewModel introViewModel(IntroViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel.class)
    abstract ViewModel forgotPasswordViewModel(ForgotPasswordViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ActivationPersonalInfoViewModel.class)
    abstract ViewModel activationPersonalInfoViewModel(ActivationPersonalInfoViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MemberActivationViewModel.class)
    abstract ViewModel memberActivationViewModel(MemberActivationViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel.class)
    abstract ViewModel changePasswordViewModel(ChangePasswordViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ProviderListViewModel.class)
    abstract ViewModel providerListViewModel(ProviderListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel.class)
    abstract ViewModel homeViewModel(HomeViewModel viewModel);

    /**
     * This entry is separate from WebViewViewModel's. A lookup by WebViewViewModel.class never
     * returns this class, and the reverse holds as well.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PayigyWebViewModel.class)
    abstract ViewModel payigyWebViewModel(PayigyWebViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(GridMenuViewModel.class)
    abstract ViewModel gridMenuViewModel(GridMenuViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PostmanMocksViewModel.class)
    abstract ViewModel postmanMocksViewModel(PostmanMocksViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BadgesViewModel.class)
    abstract ViewModel badgesViewModel(BadgesViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SalesDemoBenefitSettingsViewModel.class)
    abstract ViewModel salesDemoBenefitSettingsViewModel(SalesDemoBenefitSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SavingsCalculatorViewModel.class)
    abstract ViewModel savingsCalculatorViewModel(SavingsCalculatorViewModel viewModel);

    /**
     * The map holds exactly one entry for each method in this module. A view model with no method
     * here cannot be built through the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MerchantReferralViewModel.class)
    abstract ViewModel merchantReferralViewModel(MerchantReferralViewModel viewModel);
}
