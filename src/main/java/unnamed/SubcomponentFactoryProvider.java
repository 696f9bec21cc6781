/*
 * A Provider that returns a new SubcomponentFactory, bound to the given AppModule instance, on
 * every get.
 */
package unnamed;
import javax.inject.Provider;

public class SubcomponentFactoryProvider implements Provider<Object> {

    public final AppModule module;

    public SubcomponentFactoryProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new SubcomponentFactory(null);
    }
}
