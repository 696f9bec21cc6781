package com.GalneVio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.RuntimeEnvironment;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.main.presentation.MainActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;
import unnamed.Member;
import unnamed.PlaceManager;
import unnamed.SessionManager;

/** Runs the app as Android starts it (App, then MainActivity) against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    /** The port that the app's api and old-api string settings name. */
    public static final int PORT = 18080;
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(PORT);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The place manager is one per process: each test's App registers its own listener there. */
    @After
    public void resetPlaces() {
        PlaceManager.getInstance().reset();
    }

    @Before
    public void resetBackend() throws Exception {
        backend.reset();
        // A new process starts with FileProvider's static path cache empty; each test has its own files folder.
        java.lang.reflect.Field pathCache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        ((java.util.Map<?, ?>) pathCache.get(null)).clear();
        // Android creates the manifest's content providers when the process starts; Robolectric leaves that to the test.
        android.content.Context context = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    protected ActivityController<MainActivity> startMain() {
        // Picasso's provider hands Picasso its context (home's tiles and logos); Robolectric creates no providers.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.BSIN2NSavings17749.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    protected static NavController navController(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    protected static Fragment currentFragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (calls to the stand-in answer on other threads). */
    protected static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Signs in at the stand-in the way the app's sign-in does: loginOrValidate, then the tokens
     * (EAT, ERT) and the member (GET members/{memberId}) go into the app's session.
     */
    protected static SessionManager signIn(String user, String password) {
        SessionManager session = ((App) RuntimeEnvironment.getApplication()).gimbalIntegration.getSession();
        JsonObject body = new JsonObject();
        body.addProperty("UserNameOrEmail", user);
        body.addProperty("PasswordOrActivationCode", password);
        JsonObject login = call("POST", "/api/accounts/loginOrValidate", body.toString(), null);
        String token = login.get("AccessToken").getAsString();
        session.saveToken("EAT", token);
        session.saveToken("ERT", login.get("RefreshToken").getAsString());
        JsonObject member = call("GET", "/api/members/" + login.get("MemberId").getAsString(), null, token);
        session.setMember(new Gson().fromJson(member, Member.class));
        return session;
    }

    private static JsonObject call(String method, String path, String json, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (json != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }
}
