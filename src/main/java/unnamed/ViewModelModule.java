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
    @ViewModelKey(MerchantListViewModel2.class)
    abstract ViewModel merchantListViewModel2(MerchantListViewModel2 viewModel);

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
}
