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
    @ViewModelKey(MerchantListViewModel2.class)
    abstract ViewModel merchantListViewModel2(MerchantListViewModel2 viewModel);
    @ViewModelKey(CmsViewModel.class)
    abstract ViewModel cmsViewModel(CmsViewModel viewModel);
    @ViewModelKey(ContentViewModel.class)
    abstract ViewModel contentViewModel(ContentViewModel viewModel);
    @ViewModelKey(PlaidTermsViewModel.class)
    abstract ViewModel plaidTermsViewModel(PlaidTermsViewModel viewModel);
    @ViewModelKey(FuelTransactionViewModel.class)
    abstract ViewModel fuelTransactionViewModel(FuelTransactionViewModel viewModel);
    @ViewModelKey(FuelTransactionDetailViewModel.class)
    abstract ViewModel fuelTransactionDetailViewModel(FuelTransactionDetailViewModel viewModel);
    @ViewModelKey(FuelTransactionsHelper.class)
    abstract ViewModel fuelTransactionsHelper(FuelTransactionsHelper viewModel);
    @ViewModelKey(WebViewViewModel.class)
    abstract ViewModel webViewViewModel(WebViewViewModel viewModel);
    @ViewModelKey(CustomTileViewModel.class)
    abstract ViewModel customTileViewModel(CustomTileViewModel viewModel);
    @ViewModelKey(PayigyViewModel.class)
    abstract ViewModel payigyViewModel(PayigyViewModel viewModel);
    @ViewModelKey(MerchantListViewModel.class)
    abstract ViewModel merchantListViewModel(MerchantListViewModel viewModel);
    @ViewModelKey(DiscountDetailsViewModel.class)
    abstract ViewModel discountDetailsViewModel(DiscountDetailsViewModel viewModel);
    @ViewModelKey(SubmitRedemptionIssueViewModel.class)
    abstract ViewModel submitRedemptionIssueViewModel(SubmitRedemptionIssueViewModel viewModel);
    @ViewModelKey(IntroViewModel.class)
    abstract ViewModel introViewModel(IntroViewModel viewModel);
    @ViewModelKey(ForgotPasswordViewModel.class)
    abstract ViewModel forgotPasswordViewModel(ForgotPasswordViewModel viewModel);
    @ViewModelKey(ActivationPersonalInfoViewModel.class)
    abstract ViewModel activationPersonalInfoViewModel(ActivationPersonalInfoViewModel viewModel);
    @ViewModelKey(MemberActivationViewModel.class)
    abstract ViewModel memberActivationViewModel(MemberActivationViewModel viewModel);
    @ViewModelKey(ChangePasswordViewModel.class)
    abstract ViewModel changePasswordViewModel(ChangePasswordViewModel viewModel);
}
