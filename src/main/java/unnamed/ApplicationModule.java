package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.GalneVio.App;
import com.GalneVio.features.dev.experimental.data.badges.db.BadgesDatabase;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * App-wide objects: the application context, the app's preferences file ("BazPrefs", which the
 * location receiver and the brand-colour button open by name too), the session, whose logout
 * service is built with it, and the badges database.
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

    /** The experimental badge screens' cache; Room finds the first commit's BadgesDatabase_Impl beside it. */
    @Provides
    @Singleton
    static BadgesDatabase badgesDatabase(Context context) {
        return Room.databaseBuilder(context, BadgesDatabase.class, "badges.db").build();
    }
}
