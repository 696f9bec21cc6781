/*
 * Provider that creates a new SecondObject inner instance of the held AppModule on every get call.
 */
package unnamed;
import javax.inject.Provider;

public class SecondObjectProvider implements Provider<Object> {
    public final AppModule component;

    public SecondObjectProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SecondObject();
    }
}
