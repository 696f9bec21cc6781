/*
 * Tracks the user's position with Google Play services fused location, falling back to a ZIP
 * coordinate saved in SharedPreferences. The constructor restores that saved coordinate.
 * initialize must run next: it builds the location client, request, settings request and callback,
 * then calls requestLocationSettings. That method checks the device's location settings and, if
 * they pass and a location permission is granted, starts updates every 60 seconds. getLatitude and
 * getLongitude prefer live values and fall back to the saved ones, with 0.0 meaning unset.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.EventListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class UserLocationTracker {
    public static final Companion Companion = new Companion(null);
    /**
     * 0.0 marks a coordinate as unknown; a real reading of exactly 0.0 is treated the same way.
     */
    private static final double LOCATION_UNSET = 0.0d;
    /**
     * Preference key holding the saved ZipCoordinate as JSON.
     */
    private static final String USER_ZIP_COORDINATE_LOCATION = "USER_ZIP_COORDINATE_LOCATION";
    public Context appContext;
    public FusedLocationProviderClient mFusedLocationClient;
    public LocationRequest mLocationRequest;
    public LocationSettingsRequest mLocationSettingsRequest;
    public ResolutionListener resolutionListener;
    public final SessionManager session;
    public SettingsClient settingsClient;
    public SharedPreferences settings;
    public LocationService zipCoordinateService;
    /**
     * The live latitude and longitude are kept apart from lastLatitude and lastLongitude, which
     * hold the saved ZIP fallback read in the constructor.
     */
    public double latitude;
    public double lastLatitude;
    public double longitude;
    public double lastLongitude;
    public LocationCallback mLocationCallback;
    public boolean locationRequested;

    @Inject
    public UserLocationTracker(LocationService locationService, SessionManager sessionManager, Context context, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(sessionManager, "session");
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(sharedPreferences, "settings");
        this.zipCoordinateService = locationService;
        this.session = sessionManager;
        this.appContext = context;
        this.settings = sharedPreferences;
        // The service gets a listener bound to this tracker before the saved coordinate is read.
        this.zipCoordinateService.setListener(new LocationServiceListener(this));
        String string = this.settings.getString(USER_ZIP_COORDINATE_LOCATION, null);
        // A missing or empty preference leaves both fallbacks at 0.0. Otherwise the JSON is parsed
        // with Gson, and each null field becomes 0.0, so a longitude of null with a latitude of
        // 40.7 gives 0.0 and 40.7.
        if (!(string == null || string.length() == 0)) {
            ZipCoordinate coordinate = new Gson().fromJson(string, ZipCoordinate.class);
            Double longitude = coordinate.getLongitude();
            this.lastLongitude = longitude != null ? longitude.doubleValue() : LOCATION_UNSET;
            Double latitude = coordinate.getLatitude();
            this.lastLatitude = latitude != null ? latitude.doubleValue() : LOCATION_UNSET;
        }
    }

    public final void requestLocationSettings(final boolean resolve) {
        // CallerMarker is declared at top level, so getEnclosingMethod returns null and the action
        // label keeps its initial value.
        Method enclosingMethod = CallerMarker.class.getEnclosingMethod();
        String str = "";
        if (enclosingMethod != null && enclosingMethod.getName() != null) {
            str = enclosingMethod.getName();
        }
        Intrinsics.checkNotNullParameter("NOTIFICATIONS", "tag");
        // Each missing setup field throws UninitializedPropertyAccessException, which the catch
        // below turns into a Crashlytics log line. Calling this before initialize therefore logs
        // instead of crashing.
        try {
            SettingsClient settingsClient = this.settingsClient;
            if (settingsClient != null) {
                LocationSettingsRequest locationSettingsRequest = this.mLocationSettingsRequest;
                if (locationSettingsRequest != null) {
                    // The settings check runs asynchronously; both listeners fire after this
                    // method has returned.
                    Intrinsics.checkNotNullExpressionValue(settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse response) {
                            Intrinsics.checkNotNullParameter("NOTIFICATIONS", "tag");
                            // A result of 0 means granted. Any one of the fine, coarse or
                            // background permissions is enough to start updates; with none
                            // granted, nothing happens.
                            if (ContextCompat.checkSelfPermission(UserLocationTracker.this.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0
                                    || ContextCompat.checkSelfPermission(UserLocationTracker.this.appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0
                                    || ContextCompat.checkSelfPermission(UserLocationTracker.this.appContext, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0) {
                                UserLocationTracker tracker = UserLocationTracker.this;
                                FusedLocationProviderClient client = tracker.mFusedLocationClient;
                                // These checks run inside the listener, outside the try block
                                // above, so a missing field here is not caught by its logging
                                // handler.
                                if (client == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mFusedLocationClient");
                                    throw null;
                                }
                                LocationRequest request = tracker.mLocationRequest;
                                if (request == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                                    throw null;
                                }
                                LocationCallback callback = tracker.mLocationCallback;
                                if (callback == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mLocationCallback");
                                    throw null;
                                }
                                // Looper.myLooper() is read when the success listener runs, so
                                // updates are delivered on that thread's looper.
                                client.requestLocationUpdates(request, callback, Looper.myLooper());
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public final void onFailure(Exception failure) {
                            Intrinsics.checkNotNullParameter(failure, "e");
                            // The listener is told only when resolve is true and the failure is a
                            // ResolvableApiException; every other failure is dropped silently.
                            if (resolve && failure instanceof ResolvableApiException) {
                                try {
                                    ResolutionListener listener = UserLocationTracker.this.resolutionListener;
                                    if (listener != null) {
                                        listener.onResolutionRequired((ResolvableApiException) failure);
                                    }
                                } catch (ClassCastException castException) {
                                    Intrinsics.checkNotNullParameter("NOTIFICATIONS", "tag");
                                }
                            }
                        }
                    }), "mSettingsClient.checkLoc\u2026  }\n                    }");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLocationSettingsRequest");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSettingsClient");
            throw null;
        } catch (Exception e) {
            // The log line combines the category, the action label and the exception text through
            // the "%s | %s | %s" pattern.
            String label = e.toString();
            Intrinsics.checkNotNullParameter("NOTIFICATIONS", "category");
            Intrinsics.checkNotNullParameter(str, "action");
            Intrinsics.checkNotNullParameter(label, "label");
            FirebaseCrashlytics.getInstance().log(StringHelper.format(new Object[]{"NOTIFICATIONS", str, label}, 3, "%s | %s | %s", "java.lang.String.format(format, *args)"));
        }
    }

    /**
     * Sets up the fused location updates and starts them once the device's location settings
     * allow it; a settings problem that the user can fix goes to the resolution listener.
     */
    public final void initialize() {
        // All four fields must be set before requestLocationSettings runs, since it reads each of
        // them.
        this.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.appContext);
        this.settingsClient = LocationServices.getSettingsClient(this.appContext);
        // Balanced-power priority with an interval of 60000 ms (60 s); the 30000 ms fastest
        // interval lets updates arrive at most every 30 s when they come sooner.
        this.mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(60000L)
                .setFastestInterval(30000L);
        this.mLocationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(this.mLocationRequest).build();
        this.mLocationCallback = new LocationUpdateCallback(this);
        // resolve is true here, so a settings failure the user can fix reaches the resolution
        // listener.
        requestLocationSettings(true);
    }

    public final void setListener(ResolutionListener listener) {
        // The listener is read only when a settings failure arrives, so setting it after
        // initialize still works if the asynchronous check has not yet failed.
        this.resolutionListener = listener;
    }

    public final double getLatitude() {
        double d = this.latitude;
        // With no live fix, this asks for settings again, which may start updates, and returns the
        // saved value; for example, latitude 0.0 with a saved 40.7 returns 40.7.
        if (d == LOCATION_UNSET) {
            requestLocationSettings(true);
            d = this.lastLatitude;
        }
        return d;
    }

    public final double getLongitude() {
        double d = this.longitude;
        // Unlike getLatitude, this never re-requests; with longitude 0.0 and a saved -74.0, it
        // returns -74.0.
        return d == LOCATION_UNSET ? this.lastLongitude : d;
    }

    /** Whether the device's location services are on (any provider). */
    public final boolean isLocationEnabled() {
        return LocationManagerCompat.isLocationEnabled((LocationManager) this.appContext.getSystemService(Context.LOCATION_SERVICE));
    }

    public final boolean isLocationUnset() {
        // Both values must be 0.0; a latitude of 0.0 with a longitude of 12.5 counts as set.
        return this.latitude == LOCATION_UNSET && this.longitude == LOCATION_UNSET;
    }

    public static final class Companion {
        /**
         * Has no members; the marker parameter is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface ResolutionListener extends EventListener {
        /**
         * Receives the settings exception that the user can resolve, only from the failure path of
         * requestLocationSettings.
         */
        void onResolutionRequired(ResolvableApiException resolvableApiException);
    }
}
