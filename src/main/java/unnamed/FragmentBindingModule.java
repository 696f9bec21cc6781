package unnamed;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** The injectors of the fragments with @Inject members (BaseFragment's and their own). */
@Module
public abstract class FragmentBindingModule {

    @ContributesAndroidInjector
    abstract ErrorDialogFragment errorDialogFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.dev.info.DevInfoFragment devInfoFragment();

    @ContributesAndroidInjector
    abstract com.GalneVio.features.dev.postman.PostmanMocksFragment postmanMocksFragment();
}
