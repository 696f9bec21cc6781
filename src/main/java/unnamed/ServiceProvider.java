/*
 * Each get call builds a new Subcomponent from the held AppModule, passing null.
 */
package unnamed;
import javax.inject.Provider;

public class ServiceProvider implements Provider<Object> {
    public final AppModule module;

    public ServiceProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        return this.module.new Subcomponent(null);
    }
}
