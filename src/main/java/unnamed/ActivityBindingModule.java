package unnamed;

import com.GalneVio.features.main.presentation.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import com.GalneVio.features.benefits.fuel.features.plaid.PlaidActivity;

/** The injectors of the activities with @Inject members. */
@Module
public abstract class ActivityBindingModule {

    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract PlaidActivity plaidActivity();
}
