/*
 * A Provider that returns a new SubcomponentBuilder, bound to the given AppModule instance, on
 * every get.
 */
package unnamed;
import javax.inject.Provider;

public class SubcomponentBuilderProvider implements Provider<Object> {

    public final AppModule module;

    public SubcomponentBuilderProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.new SubcomponentBuilder(null);
    }
}
