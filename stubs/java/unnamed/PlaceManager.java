/*
 * Stand-in for the Gimbal proximity SDK's place manager (com.gimbal.android.PlaceManager and the
 * internals that App.java touches: ListenerWrapper, dispatcher, listeners, core.registry); the SDK
 * is not served. It keeps the monitoring state and the registered listeners. The SDK learns of a
 * visit from the device's location and beacon sightings. Here a test plays the device:
 * deliverVisitStart and deliverVisitEnd hand a visit to every registered listener, on the main
 * thread, and only while monitoring is on, as the SDK does.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gimbal.android.Visit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class PlaceManager {
    private static final String TAG = "PlaceManager";
    private static final PlaceManager INSTANCE = new PlaceManager();

    /** Runs listener callbacks on the main thread. */
    public final Executor dispatcher = command -> new Handler(Looper.getMainLooper()).post(command);
    public final Map<Place, ListenerWrapper> listeners = new ConcurrentHashMap<>();
    public final Core core = new Core();
    private volatile boolean monitoring;

    private PlaceManager() {
    }

    public static PlaceManager getInstance() {
        return INSTANCE;
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    public void startMonitoring() {
        monitoring = true;
        Log.i(TAG, "monitoring started");
    }

    public void stopMonitoring() {
        monitoring = false;
        Log.i(TAG, "monitoring stopped");
    }

    // The same state under the other names the app calls.
    public boolean isStarted() {
        return isMonitoring();
    }

    public boolean isRunning() {
        return isMonitoring();
    }

    public void start() {
        startMonitoring();
    }

    public void stop() {
        stopMonitoring();
    }

    /** Test hook: the device reports arrival at a place. Returns whether it was delivered. */
    public boolean deliverVisitStart(Visit visit) {
        if (!monitoring) {
            return false;
        }
        for (ListenerWrapper wrapper : core.registry.wrappers) {
            wrapper.visitStarted(visit);
        }
        return true;
    }

    /** Test hook: the device reports departure from a place. Returns whether it was delivered. */
    public boolean deliverVisitEnd(Visit visit) {
        if (!monitoring) {
            return false;
        }
        for (ListenerWrapper wrapper : core.registry.wrappers) {
            wrapper.visitEnded(visit);
        }
        return true;
    }

    /**
     * Test hook: forget listeners and monitoring state. The manager is one per process, and a
     * Robolectric run starts a new application per test in the same process.
     */
    public void reset() {
        monitoring = false;
        listeners.clear();
        core.registry.wrappers.clear();
    }

    /** Hands the SDK's events to one listener through the dispatcher. */
    public final class ListenerWrapper {
        public final Place listener;
        public final Executor dispatcher;

        public ListenerWrapper(Place listener, Executor dispatcher) {
            this.listener = listener;
            this.dispatcher = dispatcher;
        }

        void visitStarted(Visit visit) {
            dispatcher.execute(() -> listener.onVisitStart(visit));
        }

        void visitEnded(Visit visit) {
            dispatcher.execute(() -> listener.onVisitEnd(visit));
        }
    }

    public static final class Core {
        public final Registry registry = new Registry();
    }

    /** The listeners that receive visits. */
    public static final class Registry {
        final List<ListenerWrapper> wrappers = new CopyOnWriteArrayList<>();

        public void register(ListenerWrapper wrapper) {
            if (!wrappers.contains(wrapper)) {
                wrappers.add(wrapper);
            }
        }
    }
}
