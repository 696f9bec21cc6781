package unnamed;

import com.GalneVio.App;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application base: builds the Dagger graph, injects the application and serves the
 * activity and fragment injectors (AndroidInjection finds them here).
 */
public abstract class BaseApp extends DaggerApplication {

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create((App) this);
    }
}
