/*
 * Sends the activate-new-member request through BaseApiClient's API service and reports the
 * outcome to an ActivationListener. The listener comes from setListener and is read once when a
 * call is queued; responses are logged, failures of the request itself go to
 * handleFailureCallback, and error responses are parsed and logged to Crashlytics. The getters and
 * setters expose the injected config, session, context and Postman repository to the base class.
 */
package unnamed;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.EventListener;

import javax.inject.Inject;

import org.json.JSONObject;

public final class MemberActivationRepository extends BaseApiClient {

    public static final Companion Companion = new Companion(null);

    /**
     * Null until setListener receives an ActivationListener; the callbacks skip the listener while
     * it is null.
     */
    public ActivationListener listener;

    public Context appContext;

    public PostmanRepository postmanRepo;

    public ServerConfig serverConfig;

    public SessionManager sessionManager;

    public final SharedPreferences settings;

    public interface ActivationListener extends ApiListener {
        @Override
        void onError(ApiError apiError);

        void onSuccess(ApiError apiError);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Inject
    public MemberActivationRepository(ServerConfig urls, SessionManager session, Context appContext, PostmanRepository postmanRepo, SharedPreferences settings) {
        this.serverConfig = urls;
        this.sessionManager = session;
        this.appContext = appContext;
        this.postmanRepo = postmanRepo;
        this.settings = settings;
    }

    public final SharedPreferences getSettings() {
        return this.settings;
    }

    /**
     * Listeners of any other type are ignored and the previous listener stays.
     */
    public final void setListener(EventListener listener) {
        if (listener instanceof ActivationListener) {
            this.listener = (ActivationListener) listener;
        }
    }

    @ApiCall
    public final void activateNewMember(ActivateNewMember body) {
        String name;
        // The name comes from the method enclosing ActivateMemberCaller, with an empty name when
        // there is none; it selects the API service and labels the response log.
        Method enclosingMethod = ActivateMemberCaller.class.getEnclosingMethod();
        if (enclosingMethod == null || (name = enclosingMethod.getName()) == null) {
            name = "";
        }
        // Captured now, so a later setListener call doesn't redirect this request's callbacks.
        final ActivationListener activationListener = this.listener;
        final String methodName = name;
        getApiService(name).activateNewMember(body).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                MemberActivationRepository.this.handleFailureCallback(activationListener, call, t);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                MemberActivationRepository.this.logResponseInfo("MemberActivationService", methodName, call, response);
                if (response.isSuccessful()) {
                    MemberActivationRepository.ActivationListener activationListener2 = activationListener;
                    if (activationListener2 != null) {
                        // A successful response calls onSuccess with null, while an error response
                        // calls onSuccess with a non-null ApiError, so listeners tell the two
                        // apart by null.
                        activationListener2.onSuccess(null);
                        return;
                    }
                    return;
                }
                try {
                    // Any exception while reading or parsing the error body, such as a body that
                    // isn't JSON, is recorded and passed to onError wrapped in an ApiError.
                    JSONObject errorJson = new JSONObject(response.errorBody().string());
                    ApiError apiError = new ApiError(errorJson);
                    String errorText = apiError.toString();
                    // Logs a line such as MemberActivationService | activateNewMember | failed |
                    // followed by the error text.
                    String message = String.format("%s | %s | %s | %s",
                            Arrays.copyOf(new Object[]{"MemberActivationService", "activateNewMember", "failed", errorText}, 4));
                    FirebaseCrashlytics.getInstance().log(message);
                    MemberActivationRepository.ActivationListener activationListener3 = activationListener;
                    if (activationListener3 != null) {
                        activationListener3.onSuccess(apiError);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    MemberActivationRepository.ActivationListener activationListener4 = activationListener;
                    if (activationListener4 != null) {
                        activationListener4.onError(new ApiError(e));
                    }
                }
            }
        });
    }

    /**
     * The setters replace the fields these getters return to the base class.
     */
    @Override
    public Context getAppContext() {
        return this.appContext;
    }

    @Override
    public PostmanRepository getPostmanRepo() {
        return this.postmanRepo;
    }

    @Override
    public SessionManager getSession() {
        return this.sessionManager;
    }

    @Override
    public ServerConfig getUrls() {
        return this.serverConfig;
    }

    @Override
    public void setAppContext(Context context) {
        this.appContext = context;
    }

    @Override
    public void setPostmanRepo(PostmanRepository postmanRepository) {
        this.postmanRepo = postmanRepository;
    }

    @Override
    public void setSession(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void setUrls(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }
}
