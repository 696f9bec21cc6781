/*
 * Contract for starting and stopping location updates, with a replaceable PositionProvider and
 * callbacks.
 */
package unnamed;

public interface LocationController {
    void addCallback(LocationUpdateCallback callback);

    PositionProvider getProvider();

    void setListener(ControllerListener listener);

    void setProvider(PositionProvider provider);

    void start();

    void stop();
}
