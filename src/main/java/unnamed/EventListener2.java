/*
 * Base listener whose connectionAcquired hook does nothing unless overridden; NONE ignores it, and
 * the factory creates listeners per Call.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Connection;

public abstract class EventListener2 {

    public static final EventListener2 NONE = new EventListener2() {
    };

    public void connectionAcquired(Call call, Connection connection) {
    }

    public interface EventListenerFactory {
        EventListener2 create(Call call);
    }
}
