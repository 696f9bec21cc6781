package unnamed;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import com.GalneVio.features.benefits.merchant.features.discount.redemption.issue.SubmitRedemptionIssueFragment;
import com.GalneVio.features.benefits.merchant.features.list.MerchantListFragment;

/** The injectors of the fragments with @Inject members (BaseFragment's and their own). */
@Module
public abstract class FragmentBindingModule {

    @ContributesAndroidInjector
    abstract ErrorDialogFragment errorDialogFragment();

    @ContributesAndroidInjector
    abstract MerchantListFragment merchantListFragment();

    @ContributesAndroidInjector
    abstract SubmitRedemptionIssueFragment submitRedemptionIssueFragment();
}
