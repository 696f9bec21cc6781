/*
 * Sets up the application at start: it registers the injected lifecycle tracker for activity
 * callbacks, tags crash reports with build and device details, starts the place integration and
 * hooks its listener into the place manager, then calls Plaid.initialize. A failure in the place
 * step is logged and recorded to Crashlytics, and startup goes on, so that last call still runs.
 * Both injected fields are used directly, so they must be set by the time onCreate reaches them.
 */
package com.GalneVio;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelleza.link.Plaid;

import unnamed.AppLifecycleTracker;
import unnamed.BaseApp;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GimbalIntegration;
import unnamed.Place;
import unnamed.PlaceManager;
import unnamed.ToStringHelper;

import javax.inject.Inject;

public final class App extends BaseApp {
    public static final Companion Companion = new Companion(null);

    @Inject
    public GimbalIntegration gimbalIntegration;
    @Inject
    public AppLifecycleTracker appLifecycleTracker;

    @Override public void onCreate() {
        super.onCreate();

        // Registered first, so the tracker sees every activity started after this point.
        registerActivityLifecycleCallbacks(appLifecycleTracker);
        setupErrorReporting();

        try {
            gimbalIntegration.onCreate();
            // Register the integration's listener with the place manager
            PlaceManager placeManager = PlaceManager.getInstance();
            Place placeListener = gimbalIntegration.placeListener;
            // The wrapper is an inner class of the manager, so it is built on that instance with
            // its dispatcher; the same wrapper goes into the listeners map under the listener and
            // into the registry.
            PlaceManager.ListenerWrapper wrapper = placeManager.new ListenerWrapper(placeListener, placeManager.dispatcher);
            placeManager.listeners.put(placeListener, wrapper);
            placeManager.core.registry.register(wrapper);
        } catch (Exception e) {
            // Joins the three parts as 'NOTIFICATIONS | onCreate threw exception | ...'; the count
            // 3 matches the array length.
            String message = ToStringHelper.format(new Object[]{"NOTIFICATIONS", "onCreate threw exception",
                    "Likely from setting Gimbal API Key"}, 3, "%s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(message);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        initializePlaid();
    }

    private void initializePlaid() {
        Plaid.initialize(this);
    }

    private void setupErrorReporting() {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        // These keys are attached to crash reports sent after this call.
        instance.setCustomKey("GIT_SHA", "1539543d");
        instance.setCustomKey("BUILD_TIME", "2021-04-20 01:08:22 PM");

        // On a device at API level 30 the tail reads 'SDK v30 (R)'.
        String deviceInfo = String.format("%s %s %s (%s) - SDK v%s (%s)",
                Build.BRAND,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.DEVICE,
                Build.VERSION.SDK_INT,
                versionCodeName(Build.VERSION.SDK_INT));
        instance.setCustomKey("DEVICE_INFO", deviceInfo);
    }

    /** The VERSION_CODES name whose value is this API level ("" if none): the fields are not in API order. */
    private static String versionCodeName(int sdkInt) {
        // When two constants share a value, whichever one getFields lists first is returned.
        for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getInt(null) == sdkInt) {
                    return field.getName();
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // not an int constant
            }
        }
        return "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
