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
    @ViewModelKey(MerchantListViewModel.class)
    abstract ViewModel merchantListViewModel(MerchantListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DiscountDetailsViewModel.class)
    abstract ViewModel discountDetailsViewModel(DiscountDetailsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SubmitRedemptionIssueViewModel.class)
    abstract ViewModel submitRedemptionIssueViewModel(SubmitRedemptionIssueViewModel viewModel);
}
