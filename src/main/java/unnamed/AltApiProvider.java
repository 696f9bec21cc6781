/*
 * Each get() call builds and returns a new AltApiBuilder, an inner object of the held AppModule.
 */
package unnamed;
import javax.inject.Provider;

public class AltApiProvider implements Provider<Object> {
    public final AppModule service;

    public AltApiProvider(AppModule apiModule) {
        this.service = apiModule;
    }

    @Override
    public Object get() {
        return this.service.new AltApiBuilder(null);
    }
}
