package unnamed;
import javax.inject.Provider;

public class SubcomponentFactoryProvider implements Provider<Object> {
    public final AppModule module;

    public SubcomponentFactoryProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each call builds a new factory bound to the stored module.
        return module.new SubcomponentFactory(null);
    }

}
