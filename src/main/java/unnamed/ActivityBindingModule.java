package unnamed;

import com.GalneVio.features.main.presentation.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** The injectors of the activities with @Inject members. */
@Module
public abstract class ActivityBindingModule {

    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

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
