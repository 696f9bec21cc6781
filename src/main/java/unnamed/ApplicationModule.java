package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.GalneVio.App;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * App-wide objects: the application context, the app's preferences file ("BazPrefs", which the
 * location receiver and the brand-colour button open by name too) and the session, whose logout
 * service is built with it.
 */
@Module
public abstract class ApplicationModule {

    @Binds
    abstract Context context(App app);

    @Provides
    @Singleton
    static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("BazPrefs", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    static SessionManager sessionManager(Context context, SharedPreferences settings, ServerConfig urls,
                                         PostmanRepository postmanRepo) {
        SessionManager session = new SessionManager(context, settings);
        session.sessionService = new SessionService(context, urls, session, postmanRepo);
        return session;
    }
}
