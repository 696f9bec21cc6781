/*
 * Lists the activities that dagger-android can inject. Each method tells Dagger to generate an
 * injector for its return type, and ActivityHelper's inject calls use that injector to fill
 * @Inject members.
 */
package unnamed;

import com.GalneVio.features.main.presentation.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import com.GalneVio.features.benefits.fuel.features.plaid.PlaidActivity;
import com.GalneVio.features.benefits.merchant.features.discount.display.DiscountDetailsActivity;
import com.GalneVio.features.benefits.merchant.features.map.MapDisplay;
import com.GalneVio.features.benefits.merchant.features.notification.display.WebActivity;

/** The injectors of the activities with @Inject members. */
@Module
public abstract class ActivityBindingModule {

    /**
     * The methods are never called, and only their return types matter. An activity missing from
     * this list makes AndroidInjection.inject throw when it is called for that activity.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract PlaidActivity plaidActivity();

    @ContributesAndroidInjector
    abstract DiscountDetailsActivity discountDetailsActivity();

    @ContributesAndroidInjector
    abstract MapDisplay mapDisplay();

    @ContributesAndroidInjector
    abstract WebActivity webActivity();

    /**
     * These activities are named in full because they are not imported.
     */
    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.upgrade.presentation.UpgradeActivity upgradeActivity();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.upgrade.presentation.UpgradeComplianceActivity upgradeComplianceActivity();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.upgrade.presentation.UpgradeDetailsActivity upgradeDetailsActivity();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.upgrade.presentation.UpgradeLearnMoreActivity upgradeLearnMoreActivity();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.account.upgrade.presentation.UpgradeCompletedActivity upgradeCompletedActivity();
}
