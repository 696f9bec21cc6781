/*
 * Fetches the app configuration from the server and hands the result to whichever
 * AppConfigListener is registered. The injected dependencies are exposed through getters and
 * setters that override the base client, and getAppConfiguration passes them to the inherited
 * doApiCall together with a success callback and a no-op error callback. The success callback
 * reads the listener field when the response arrives, not when the call starts, so setListener
 * must run before the response for the result to reach anyone. A response with a body goes to
 * onAppConfigLoaded, a failure while handling it goes to onError, and a response without a body
 * goes to handleErrorCallback.
 */
package unnamed;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import retrofit2.Response;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.EventListener;

import javax.inject.Inject;

public final class AppConfigService extends BaseApiClient {

  public static final Companion Companion = new Companion(null);

  public Context appContext;
  public PostmanRepository postmanRepo;
  public SessionManager session;
  public final SharedPreferences settings;
  public ServerConfig urls;
  /**
   * Assigned only through setListener, so it stays null until a listener of the matching type is
   * registered.
   */
  public AppConfigListener listener;

  /**
   * Each argument is checked for null by the Kotlin intrinsics, which throw before any field is
   * assigned.
   */
  @Inject
  public AppConfigService(ServerConfig urls, SessionManager session,
      SharedPreferences settings, Context appContext,
      PostmanRepository postmanRepo) {
    Intrinsics.checkParameterIsNotNull(urls, "urls");
    Intrinsics.checkParameterIsNotNull(session, "session");
    Intrinsics.checkParameterIsNotNull(settings, "settings");
    Intrinsics.checkParameterIsNotNull(appContext, "appContext");
    Intrinsics.checkParameterIsNotNull(postmanRepo, "postmanRepo");
    this.urls = urls;
    this.session = session;
    this.settings = settings;
    this.appContext = appContext;
    this.postmanRepo = postmanRepo;
  }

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
    return this.session;
  }

  /**
   * Unlike the other dependencies, settings is final, has no setter and is not part of the
   * base-class contract.
   */
  public final SharedPreferences getSettings() {
    return this.settings;
  }

  @Override
  public ServerConfig getUrls() {
    return this.urls;
  }

  @Override
  public void setAppContext(Context appContext) {
    Intrinsics.checkParameterIsNotNull(appContext, "<set-?>");
    this.appContext = appContext;
  }

  /**
   * A listener that is not an AppConfigListener is silently ignored and the previously stored
   * listener stays in place.
   */
  public final void setListener(EventListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    if (listener instanceof AppConfigListener) {
      this.listener = (AppConfigListener) listener;
    }

  }

  @Override
  public void setPostmanRepo(PostmanRepository postmanRepo) {
    Intrinsics.checkParameterIsNotNull(postmanRepo, "<set-?>");
    this.postmanRepo = postmanRepo;
  }

  @Override
  public void setSession(SessionManager session) {
    Intrinsics.checkParameterIsNotNull(session, "<set-?>");
    this.session = session;
  }

  @Override
  public void setUrls(ServerConfig urls) {
    Intrinsics.checkParameterIsNotNull(urls, "<set-?>");
    this.urls = urls;
  }

  @ApiCall
  public final void getAppConfiguration() {
    final class AppConfigCallback extends Lambda<Unit> implements
        Function1<Response<AppConfiguration>, Unit> {

      @Override
      public final Unit invoke(Response<AppConfiguration> response) {
        Unit result = Unit.INSTANCE;
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object body = response.body();
        if (body != null) {
          try {
            // A failed cast or an exception thrown by the listener lands in the catch below, so
            // the listener is told of the problem through onError instead.
            AppConfiguration appConfig = (AppConfiguration) body;
            AppConfigListener currentListener = listener;
            if (currentListener != null) {
              currentListener.onAppConfigLoaded(appConfig);
              return result;
            }
          } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            AppConfigListener currentListener = listener;
            if (currentListener != null) {
              currentListener.onError(new ApiError(e));
              return result;
            }
          }
          // No listener was registered to take the result
          result = null;
        } else {
          // A null body is passed to the shared error handling together with the current listener,
          // which may itself be null.
          handleErrorCallback(listener, response);
        }
        return result;
      }

      AppConfigCallback() {
        super(1);
      }
    }

    Function1 successCallback = new AppConfigCallback();
    // Errors from the call are not handled here, so the shared instance returns Unit and does
    // nothing.
    Function0 errorCallback = EmptyCallback.INSTANCE;
    // The name of the enclosing method serves as the call id
    Method enclosingMethod = MethodProbe.class.getEnclosingMethod();
    String name = enclosingMethod != null ? enclosingMethod.getName() : null;
    // A missing enclosing method yields a null name, which is replaced so that callId is never
    // null when it reaches getApiService and doApiCall.
    if (name == null) {
      name = "";
    }
    String callId = name;
    this.doApiCall(callId, "CONFIGURATION_DATA_SERVICE", this.getApiService(callId)
            .getConfiguration(), this.listener, successCallback,
        errorCallback);
  }

  /**
   * onError is redeclared here so that both outcomes of the configuration call are visible on one
   * interface.
   */
  public interface AppConfigListener extends ApiListener {

    void onAppConfigLoaded(AppConfiguration appConfig);

    @Override
    void onError(ApiError apiError);
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
