package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.recyclerview.widget.RecyclerView;
import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.internal.Preconditions;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's grab-bag of static helpers: injection entry points, view fades and list animations,
 * navigation that survives a stale destination, permission and network checks, the build check,
 * and the Kotlin/RxJava runtime calls that Kotlin code reaches through extension functions.
 */
public final class ActivityHelper {
    private static final String TAG = "ActivityHelper";
    private static final long DEFAULT_FADE_MILLIS = 300L;
    private static final String DEV_PACKAGE_NAME = "com.GalneVio.DevSwitcher";

    private ActivityHelper() {
    }

    // Injection (dagger-android)

    public static void inject(Activity activity) {
        AndroidInjection.inject(activity);
        markInjected(activity);
    }

    public static void inject(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }

    /** BaseActivity injects in onCreate only an activity that wasn't injected before. */
    private static void markInjected(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).injected = true;
        }
    }

    public static void prepare(Activity activity) {
        AndroidInjection.inject(activity);
        markInjected(activity);
    }

    public static void prepareActivity(Activity activity) {
        AndroidInjection.inject(activity);
        markInjected(activity);
    }

    public static void setUp(Activity activity) {
        AndroidInjection.inject(activity);
        markInjected(activity);
    }

    public static void setupWindow(Activity activity) {
        AndroidInjection.inject(activity);
        markInjected(activity);
    }

    // Views

    /** Makes the view visible with a fade-in; bit 1 of the mask selects the default duration. */
    public static void fadeIn(View view, long duration, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            duration = DEFAULT_FADE_MILLIS;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    public static void fadeIn$default(View view, long duration, int defaultsMask) {
        fadeIn(view, duration, defaultsMask);
    }

    public static void show(View view, long duration, int defaultsMask) {
        fadeIn(view, duration, defaultsMask);
    }

    /** Runs the layout animation over the list's items again. */
    public static void runLayoutAnimation(RecyclerView recyclerView, int animationResId) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animationResId));
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    // Navigation: an action or destination that the current destination doesn't know (a second
    // tap while a navigation is under way) is logged and dropped instead of crashing.

    public static void navigate(NavController controller, Context context, NavDirections directions) {
        try {
            controller.navigate(directions);
        } catch (IllegalArgumentException e) {
            logNavigationFailure(context, directions.getActionId(), e);
        }
    }

    public static void navigateTo(NavController controller, Context context, NavDirections directions) {
        navigate(controller, context, directions);
    }

    public static void navigateSafely(NavController controller, Context context, NavDirections directions) {
        navigate(controller, context, directions);
    }

    public static void safeNavigate(NavController controller, Context context, int destinationId, Bundle args) {
        navigateToDestination(controller, context, destinationId, args, null, null, 0);
    }

    /** Navigates by id; bits 4, 8 and 16 of the mask select the defaults (null) of args, options, extras. */
    public static void navigateToDestination(NavController controller, Context context, int destinationId, Bundle args,
                                             NavOptions navOptions, Navigator.Extras extras, int defaultsMask) {
        try {
            controller.navigate(destinationId, (defaultsMask & 4) != 0 ? null : args,
                    (defaultsMask & 8) != 0 ? null : navOptions, (defaultsMask & 16) != 0 ? null : extras);
        } catch (IllegalArgumentException e) {
            logNavigationFailure(context, destinationId, e);
        }
    }

    public static void navigateWithArgs$default(NavController controller, Context context, int destinationId, Bundle args,
                                                NavOptions navOptions, Navigator.Extras extras, int defaultsMask) {
        navigateToDestination(controller, context, destinationId, args, navOptions, extras, defaultsMask);
    }

    private static void logNavigationFailure(Context context, int id, IllegalArgumentException e) {
        String name;
        try {
            name = context.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException notFound) {
            name = String.valueOf(id);
        }
        Log.w(TAG, "Navigation to " + name + " ignored", e);
    }

    // Permissions, network, build

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs onGranted once every permission is granted: at once when they already are, else after
     * Android's permission prompt (PermissionRequestFragment hears the answer and follows options on
     * a refusal). Returns null: the outcome arrives through onGranted. Nothing happens without an
     * activity.
     */
    public static Object requestPermissions(FragmentActivity activity, String[] permissions, PermissionRationale options,
                                            Function0<Unit> onGranted) {
        if (activity == null) {
            return null;
        }
        if (hasPermissions(activity, permissions)) {
            onGranted.invoke();
        } else {
            PermissionRequestFragment.Companion.request(activity.getSupportFragmentManager(), permissions, options, onGranted);
        }
        return null;
    }

    public static Object requestPermissions(Fragment fragment, String[] permissions, PermissionRationale options,
                                            Function0<Unit> onGranted) {
        return requestPermissions(fragment.getActivity(), permissions, options, onGranted);
    }

    public static Object requestPermissionsForFragment(Fragment fragment, String[] permissions, PermissionRationale options,
                                                       Function0<Unit> onGranted) {
        return requestPermissions(fragment.getActivity(), permissions, options, onGranted);
    }

    public static boolean isWifiConnected(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileDataConnected(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    private static boolean hasTransport(Context context, int transport) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasTransport(transport);
    }

    /** A dev build is the dev switcher app (the package the environment list calls DEV). */
    public static boolean isDevBuild(Context context) {
        return DEV_PACKAGE_NAME.equalsIgnoreCase(context.getPackageName());
    }

    /** A white-label partner build (the PartnerPerks apps), which brands the intro as the bank's. */
    public static boolean isWhiteLabelPartner(Context context) {
        return AppBuildsKt.isPartnerPerks(context);
    }

    /** A white-label bank build (the MyPerks apps), which brands the intro as the bank's. */
    public static boolean isWhiteLabelBank(Context context) {
        return AppBuildsKt.isMyPerks(context);
    }

    // Kotlin runtime

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    /** The check of chunked/windowed (kotlin.collections): both sizes must be positive. */
    public static void checkWindowSizeStep(int size, int step) {
        if (size <= 0 || step <= 0) {
            throw new IllegalArgumentException(size != step
                    ? "Both size " + size + " and step " + step + " must be greater than zero."
                    : "size " + size + " must be greater than zero.");
        }
    }

    /** launch with defaults: bit 1 of the mask selects the empty context, bit 2 the default start. */
    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                     Function2 block, int defaultsMask, Object unused) {
        return BuildersKt.launch(scope, (defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaultsMask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    /** Dagger's check that a component builder was given a required module or instance. */
    public static <T> void checkRequirement(T requirement, Class<T> type) {
        Preconditions.checkBuilderRequirement(requirement, type);
    }

    // RxJava error routing

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    public static void handleError(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void reportUndeliverable(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void reportUnhandled(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
