/*
 * Validates a ten-digit phone number and, if it is valid, sends it through the inherited doApiCall
 * to the member API for the session's member. The response handler then stores the number on the
 * session contact and as a Crashlytics key, and passes the response's success flag to the
 * listener. Invalid input goes to the listener's onError without any request. The getter/setter
 * pairs override BaseApiClient's accessors for the injected dependencies.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import unnamed.MemberApi;
import kotlin.text.Regex;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import retrofit2.Response;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.EventListener;

public final class PhoneUpdateController extends BaseApiClient {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public final SharedPreferences settings;
    public ServerConfig urls;
    public SessionManager session;
    public Context appContext;
    public PostmanRepository postmanRepo;
    @org.jetbrains.annotations.Nullable
    public PhoneUpdateController.PhoneUpdateListener listener;

    @Inject
    public PhoneUpdateController(ServerConfig urls, SessionManager session, Context appContext, PostmanRepository postmanRepo, SharedPreferences settings) {
        super();
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(postmanRepo, "postmanRepo");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.urls = urls;
        this.session = session;
        this.appContext = appContext;
        this.postmanRepo = postmanRepo;
        this.settings = settings;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public ServerConfig getUrls() {
        return this.urls;
    }

    @Override
    public void setUrls( ServerConfig urlConfig) {
        Intrinsics.checkNotNullParameter(urlConfig, "<set-?>");
        this.urls = urlConfig;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public SessionManager getSession() {
        return this.session;
    }

    @Override
    public void setSession( SessionManager accountManager) {
        Intrinsics.checkNotNullParameter(accountManager, "<set-?>");
        this.session = accountManager;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Context getAppContext() {
        return this.appContext;
    }

    @Override
    public void setAppContext(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.appContext = context;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public PostmanRepository getPostmanRepo() {
        return this.postmanRepo;
    }

    @Override
    public void setPostmanRepo(@org.jetbrains.annotations.NotNull PostmanRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "<set-?>");
        this.postmanRepo = repository;
    }

    public final SharedPreferences getSettings() {
        return this.settings;
    }

    public final void setListener(EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Any other EventListener is ignored, leaving the earlier listener in place.
        if (listener instanceof PhoneUpdateController.PhoneUpdateListener) {
            this.listener = (PhoneUpdateController.PhoneUpdateListener) listener;
        }
    }

    @ApiCall
    public final void updatePhone(@org.jetbrains.annotations.NotNull String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");

        // The method name comes from MethodNameProbe's enclosing method and falls back to an empty
        // string when there is none. It is passed to getApiService and doApiCall.
        Method enclosingMethod = MethodNameProbe.class.getEnclosingMethod();
        String errorMsg = "";
        String methodName;
        if (enclosingMethod == null || (methodName = enclosingMethod.getName()) == null) {
            methodName = "";
        }
        // Read once, so the request and its response handler get the same listener even if
        // setListener runs later.
        PhoneUpdateController.PhoneUpdateListener l = this.listener;
        // Length is checked first, then the whole string against [0-9]+, so only one message is
        // set: '12345' fails on length, '12345abcde' on digits.
        if (phone.length() != 10) {
            errorMsg = "Phone length must be exactly 10 characters";
        } else if (!new Regex("[0-9]+").matches(phone)) {
            errorMsg = "Phone may only contain numeric characters";
        }

        // An empty message means both checks passed.
        if (!TextUtils.isEmpty(errorMsg)) {
            PhoneUpdateController.PhoneUpdateListener current = this.listener;
            if (current != null) {
                // Rereads the field; with no listener the error is dropped.
                current.onError(new ApiError(new Exception(errorMsg)));
            }
        } else {
            MemberPhoneUpdate data = new MemberPhoneUpdate();
            data.setPhone(phone);
            MemberApi phoneService = this.getApiService(methodName);
            // The member id is taken from the current session at call time.
            String memberId = this.getSession().getMember().getMemberId();
            // Throws NullPointerException before any request if the member has no id.
            Intrinsics.checkNotNull(memberId);
            // doApiCall gets the Retrofit call, the listener, a response handler built with the
            // same phone and listener, and a callback that does nothing.
            this.doApiCall(methodName, "UpdatePhoneService", phoneService.updateMember(memberId, data), l, new PhoneUpdateController.PhoneUpdateResponseHandler(phone, l), NoOpPhoneCallback.INSTANCE);
        }
    }

    /**
     * Runs on a response. The local contact and the Crashlytics key are updated whatever
     * response.isSuccessful() says, and then the listener gets that flag.
     */
    private final class PhoneUpdateResponseHandler extends Lambda<Unit> implements Function1<Response<MemberPhoneUpdate>, Unit> {
        final String $phone;
        final PhoneUpdateController.PhoneUpdateListener $listener;

        public PhoneUpdateResponseHandler(String phone, PhoneUpdateController.PhoneUpdateListener listener) {
            super(1);
            this.$phone = phone;
            this.$listener = listener;
        }

        @Override
        @org.jetbrains.annotations.Nullable
        public final Unit invoke( Response<MemberPhoneUpdate> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            Contact contact = PhoneUpdateController.this.getSession().getMember().getContact();
            // Throws NullPointerException if the member has no contact, before the listener is
            // told.
            Intrinsics.checkNotNull(contact);
            contact.setPhoneNumber(this.$phone);
            FirebaseCrashlytics.getInstance().setCustomKey("MEMBER_CELL", this.$phone);
            Unit result;
            if (this.$listener != null) {
                this.$listener.onPhoneUpdated(response.isSuccessful());
                result = Unit.INSTANCE;
            } else {
                // Returns Unit only when a listener was notified, otherwise null.
                result = null;
            }

            return result;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface PhoneUpdateListener extends ApiListener {
        @Override
        void onError( ApiError error);

        /**
         * Receives response.isSuccessful() from the response handler.
         */
        void onPhoneUpdated( Boolean success);
    }
}
