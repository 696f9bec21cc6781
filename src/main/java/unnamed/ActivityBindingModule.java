package unnamed;

import com.GalneVio.features.main.presentation.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** The injectors of the activities with @Inject members. */
@Module
public abstract class ActivityBindingModule {

    @ContributesAndroidInjector
    abstract MainActivity mainActivity();
}
