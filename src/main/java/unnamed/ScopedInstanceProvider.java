package unnamed;

/** Provides a new scoped instance from the app module. */
public class ScopedInstanceProvider implements InstanceProvider<Object> {
    public final AppModule appModule;

    public ScopedInstanceProvider(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Object get() {
        // Each call builds a new instance; nothing is cached between calls.
        return appModule.new ScopedInstance(null);
    }
}
