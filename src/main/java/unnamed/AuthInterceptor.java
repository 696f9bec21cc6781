/*
 * Sends each request through OkHttp and, when a signed-in session gets a 401, fetches a new access
 * token with a synchronous Retrofit call and stores it in the session under "EAT". It then replays
 * the request once with the same method and body. If the refresh returns a non-2xx status, returns
 * no token, or throws, the session token is cleared and the 401 response is returned. An exception
 * thrown by the replay itself is recorded to Crashlytics and rethrown as an IOException.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MemberApi;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthInterceptor implements Interceptor {
    public final MemberApi apiService;
    public final SessionManager session;
    public static final Companion Companion = new Companion(null);

    public AuthInterceptor(MemberApi apiService, SessionManager session) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(session, "session");
        this.apiService = apiService;
        this.session = session;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Interceptor.Chain realChain = chain;
        // The request is always sent once first; the refresh logic only looks at the status code
        // of this response.
        Response response = realChain.proceed(realChain.request());

        // refresh the token only for a signed-in user whose request was unauthorized
        Request request = realChain.request();
        // The default of true means a missing preference counts as signed out, so no refresh is
        // tried. Example: SignedOut=false with a 401 enters the refresh path; a 403, or a 401
        // while signed out, is returned unchanged.
        if (!session.preferences.getBoolean("SignedOut", true) && response.code() == 401) {
            // Set just before the replay so the catch block can tell a replay failure, which is
            // rethrown, from a refresh failure, which is swallowed.
            boolean retried = false;
            try {
                boolean wasSuccessful;
                // execute() is the blocking Retrofit call, so the refresh runs on the
                // interceptor's own thread before this method returns.
                retrofit2.Response refreshResponse = this.apiService.getAccessToken().execute();
                Intrinsics.checkNotNullExpressionValue(refreshResponse, "refreshResponse");
                String accessToken = null;
                if (refreshResponse.isSuccessful()) {
                    AccessToken data = (AccessToken) refreshResponse.body();
                    if (data != null) {
                        accessToken = data.getAccessToken();
                    }
                    if (accessToken != null) {
                        wasSuccessful = true;
                    } else {
                        wasSuccessful = false;
                    }
                    if (wasSuccessful) {
                        // save the new access token
                        String tag = "okhttp";
                        Intrinsics.checkNotNullParameter(tag, "tag");
                        // The token is saved before the replay, so a later call that reads the
                        // session sees the refreshed value.
                        session.saveToken("EAT", accessToken);

                        // re-execute the request with the same method and body
                        RequestBody body = request.body();
                        // The unused 401 response is closed before proceeding again so its body
                        // does not keep holding its connection.
                        response.close();
                        retried = true;
                        Request.Builder builder = request.newBuilder();
                        builder.method(request.method(), body);

                        response = realChain.proceed(builder.build());
                    } else {
                        Intrinsics.checkNotNullParameter("okhttp", "tag");
                        Response original = response;
                        // peekBody with Long.MAX_VALUE buffers the whole body with no size limit
                        // into a new response. The original body can then be closed while the
                        // caller still reads the same bytes.
                        response = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
                        ResponseBody responseBody = original.body();
                        if (responseBody != null) {
                            responseBody.close();
                        }
                        // In this case the refresh call succeeded but carried no token; the
                        // buffered 401 copy is what the caller receives.
                        SessionManager.clearToken$default(session, null, 1);
                    }
                } else {
                    Intrinsics.checkNotNullParameter("okhttp", "tag");
                    // Here the refresh call itself returned a non-2xx status, so only the token is
                    // cleared and the original 401 goes back.
                    SessionManager.clearToken$default(session, null, 1);
                }
            } catch (Exception exception) {
                // Any exception while refreshing or retrying is recorded. A retry failure is
                // rethrown; a refresh failure clears the token and is not rethrown.
                FirebaseCrashlytics.getInstance().recordException(exception);
                if (retried) {
                    // An IOException passes through unchanged, and any other exception is wrapped,
                    // because intercept may only throw IOException or unchecked exceptions.
                    throw exception instanceof java.io.IOException ? (java.io.IOException) exception : new java.io.IOException(exception);
                }
                SessionManager.clearToken$default(session, null, 1);
            }
        }
        return response;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
