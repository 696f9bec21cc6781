/*
 * Injection provider that, on each get, takes SharedPreferences and a ServerConfig from its two
 * providers and builds a new EnvironmentRepository from them; the result is returned as Object.
 */
package unnamed;
import javax.inject.Provider;

import android.content.SharedPreferences;

public final class PreferencesProvider implements Provider {

    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<ServerConfig> settingsProvider;

    public PreferencesProvider(Provider<SharedPreferences> preferencesProvider, Provider<ServerConfig> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        SharedPreferences prefs = preferencesProvider.get();
        ServerConfig settings = settingsProvider.get();
        return new EnvironmentRepository(prefs, settings);
    }
}
