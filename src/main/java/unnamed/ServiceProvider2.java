/*
 * A javax.inject Provider whose get creates a new SubcomponentBuilder inner instance of the held
 * AppModule, passing null to it.
 */
package unnamed;
import javax.inject.Provider;

public class ServiceProvider2 implements Provider<Object> {
    public final AppModule module;

    public ServiceProvider2(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        return this.module.new SubcomponentBuilder(null);
    }
}
