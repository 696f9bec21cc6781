package com.GalneVio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.BSIN2NSavings17749.R;
import com.GalneVio.features.main.presentation.MainActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.LoginResponse;
import unnamed.Member;
import unnamed.SessionManager;
import unnamed.SharedPrefUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;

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

    @Before
    public void resetBackend() {
        backend.reset();
    }

    protected ActivityController<MainActivity> startMain() {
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
     * Signs in at the stand-in and stores what the app's sign-in stores: the member id, the
     * credentials, both tokens (which clears SignedOut) and the member in the session.
     */
    protected static SessionManager signIn(String user, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("UserNameOrEmail", user);
        body.addProperty("PasswordOrActivationCode", password);
        LoginResponse login = new Gson().fromJson(http("POST", "api/accounts/loginOrValidate", body.toString(), null), LoginResponse.class);
        SessionManager session = ((App) RuntimeEnvironment.getApplication()).gimbalIntegration.getSession();
        SharedPrefUtils.putString("MemberIdCache", login.getMemberId());
        SharedPrefUtils.putString("EUN", user);
        SharedPrefUtils.putString("EPW", password);
        session.saveToken("EAT", login.getAccessToken());
        session.saveToken("ERT", login.getRefreshToken());
        session.member = new Gson().fromJson(http("GET", "api/members/" + login.getMemberId(), null, login.getAccessToken()), Member.class);
        return session;
    }

    protected static String http(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).toString();
            }
        } catch (IOException e) {
            throw new AssertionError(method + " " + path, e);
        }
    }
}
