/*
 * Each get() call builds and returns a new ApiBuilder, an inner object of the held AppModule.
 */
package unnamed;
import javax.inject.Provider;

public class ApiProvider implements Provider<Object> {
    public final AppModule service;

    public ApiProvider(AppModule apiModule) {
        this.service = apiModule;
    }

    @Override
    public Object get() {
        return this.service.new ApiBuilder(null);
    }
}
