/*
 * Provider that creates a new FirstObject inner instance of the held AppModule on every get call.
 */
package unnamed;
import javax.inject.Provider;

public class FirstObjectProvider implements Provider<Object> {
    public final AppModule component;

    public FirstObjectProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FirstObject();
    }
}
