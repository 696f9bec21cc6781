package unnamed;
import unnamed.BaseApiClient;
import unnamed.ServerConfig;
import retrofit2.Response;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.EventListener;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sends login and member requests through doApiCall and hands each result to the listener stored
 * by setListener.
 */
public final class LoginRepository extends BaseApiClient {

    public interface LoginListener extends ApiListener {
        void onLoginSuccess(LoginResponse response, UsernameAndPassword credentials);
    }

    public interface MemberListener extends ApiListener {
        void onMemberLoaded(Member member);
    }

    @Override
    public ServerConfig getUrls() {
        return urls;
    }

    @Override
    public void setUrls(ServerConfig urls) {
        this.urls = urls;
    }

    @Override
    public SessionManager getSession() {
        return session;
    }

    @Override
    public void setSession(SessionManager session) {
        this.session = session;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public PostmanRepository getPostmanRepo() {
        return postmanRepo;
    }

    @Override
    public void setPostmanRepo(PostmanRepository postmanRepo) {
        this.postmanRepo = postmanRepo;
    }

    public static final Companion Companion = new Companion(null);
    public LoginListener loginListener;
    public MemberListener memberListener;
    public ServerConfig urls;
    public SessionManager session;
    public Context appContext;
    public PostmanRepository postmanRepo;
    public final SharedPreferences settings;

    @Inject
    public LoginRepository(ServerConfig urls, SessionManager session, Context appContext, PostmanRepository postmanRepo, SharedPreferences settings) {
        this.urls = urls;
        this.session = session;
        this.appContext = appContext;
        this.postmanRepo = postmanRepo;
        this.settings = settings;
    }

    @ApiCall
    public final void loginOrValidate(UsernameAndPassword body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // Local marker class: its enclosing method supplies this method's name at runtime
        final class LoginOrValidateMarker {
        }
        // The marker's enclosing method is this one, so methodName is its own name, or "" if
        // reflection yields null; it selects the service and labels the call.
        Method callingMethod = LoginOrValidateMarker.class.getEnclosingMethod();
        String methodName;
        if (callingMethod == null || (methodName = callingMethod.getName()) == null) {
            methodName = "";
        }

        // The listener is read once here, so a later setListener call does not change which
        // listener gets this request's result.
        LoginListener caller = this.loginListener;
        Function1<Response<LoginResponse>, Unit> dtoCast;
        dtoCast = new LoginResponseHandler(body, caller);
        this.doApiCall(methodName, "LoginService", this.getApiService(methodName).login(body), (ApiListener) caller, dtoCast, (Function0)NoOpErrorCallback.INSTANCE);
    }

    @ApiCall
    public final void getMember(String memberId) {
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        // Local marker class: its enclosing method supplies this method's name at runtime
        final class GetMemberMarker {
        }
        // Same marker trick as in loginOrValidate: methodName becomes this method's name, or "" if
        // it cannot be resolved.
        java.lang.reflect.Method callingMethod = GetMemberMarker.class.getEnclosingMethod();
        String methodName;
        if (callingMethod == null || (methodName = callingMethod.getName()) == null) {
            methodName = "";
        }
        MemberListener listener = this.memberListener;

        Function1<Response<Member>, Unit> dtoCast;
        dtoCast = new MemberResponseHandler(listener);
        this.doApiCall(methodName, "LoginService", this.getApiService(methodName).getMember(memberId), (ApiListener) listener, dtoCast, NoOpCallback.INSTANCE);
    }


    /**
     * Stores the listener in at most one slot. An object that is both kinds is kept only as
     * LoginListener because that check comes first; other EventListener types are ignored.
     */
    public final void setListener(EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (listener instanceof LoginListener) {
            this.loginListener = (LoginListener) listener;
        } else if (listener instanceof MemberListener) {
            this.memberListener = (MemberListener)listener;
        }
    }

    public final SharedPreferences getSettings() {
        return settings;
    }

    private final class LoginResponseHandler extends Lambda<Unit> implements Function1<Response<LoginResponse>, Unit> {
        private final UsernameAndPassword $body;
        private final LoginListener $listener;

        /**
         * Throws if the response body is null. Returns null instead of Unit when no login listener
         * was captured.
         */
        @Override
        public final Unit invoke(Response<LoginResponse> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            LoginResponse castResponse = response.body();
            Intrinsics.checkNotNull(castResponse);
            // The Crashlytics user id is set before the listener runs, so crashes during
            // onLoginSuccess already carry it.
            FirebaseCrashlytics.getInstance().setUserId(castResponse.getMemberId());
            // The login user name is saved under CURRENT_USER_EMAIL; apply() updates memory at
            // once and writes to disk in the background.
            getSettings().edit().putString("CURRENT_USER_EMAIL", $body.getUserName()).apply();

            LoginListener listener = this.$listener;
            if (listener != null) {
                listener.onLoginSuccess(castResponse, $body);

                return Unit.INSTANCE;
            } else {
                return null;
            }
        }

        LoginResponseHandler(UsernameAndPassword body, LoginListener listener) {
            super(1);
            this.$body = body;
            this.$listener = listener;
        }
    }

    private final class MemberResponseHandler extends Lambda<Unit> implements Function1<Response<Member>, Unit> {
        private final MemberListener $listener;

        @Override
        public final Unit invoke(Response<Member> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            Member member = response.body();
            Intrinsics.checkNotNull(member);
            Intrinsics.checkNotNullExpressionValue(member, "response.body()!!");

            SessionManager session = LoginRepository.this.getSession();
            // A null member id is only reported to Crashlytics; the member is still stored in the
            // session below.
            if (member.getMemberId() == null) {
                Exception exception = new Exception("Setting MemberId in Session when memberId is null.");
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

            // This must come before the analytics block, which reads every value back through
            // session.member.
            session.member = member;
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(session.getContext());

            Member sessionMember = session.member;
            String userId;
            if (sessionMember == null || (userId = sessionMember.getMemberId()) == null) {
                userId = "";
            }
            analytics.setUserId(userId);

            sessionMember = session.member;
            String memberIdProperty;
            if (sessionMember == null || (memberIdProperty = sessionMember.getMemberId()) == null) {
                memberIdProperty = "";
            }
            analytics.setUserProperty("member_id", memberIdProperty);

            sessionMember = session.member;
            Address sessionAddress;
            String stateProperty;
            if (sessionMember == null || (sessionAddress = sessionMember.getAddress()) == null || (stateProperty = sessionAddress.getState()) == null) {
                stateProperty = "";
            }
            analytics.setUserProperty("member_state", stateProperty);

            sessionMember = session.member;
            String zipProperty;
            if (sessionMember == null || (sessionAddress = sessionMember.getAddress()) == null || (zipProperty = sessionAddress.getZipCode()) == null) {
                zipProperty = "";
            }
            analytics.setUserProperty("member_zip", zipProperty);

            sessionMember = session.member;
            analytics.setUserProperty("member_type",
                    String.valueOf(sessionMember != null ? Integer.valueOf(sessionMember.getMemberType()) : null));

            sessionMember = session.member;
            String groupProperty;
            if (sessionMember == null || (groupProperty = sessionMember.getGroupId()) == null) {
                groupProperty = "";
            }
            analytics.setUserProperty("member_group_id", groupProperty);

            // Crashlytics keys are read from the response member directly, and each missing value
            // is sent as an empty string.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String memberId = member.getMemberId();
            crashlytics.setCustomKey("MEMBER_ID", memberId == null ? "" : memberId);

            Address address = member.getAddress();
            String state;
            if (address == null || (state = address.getState()) == null) {
                state = "";
            }
            crashlytics.setCustomKey("MEMBER_STATE", state);

            address = member.getAddress();
            String zipCode;
            if (address == null || (zipCode = address.getZipCode()) == null) {
                zipCode = "";
            }
            crashlytics.setCustomKey("MEMBER_ZIP", zipCode);

            Contact contact = member.getContact();
            String phoneNumber;
            if (contact == null || (phoneNumber = contact.getPhoneNumber()) == null) {
                phoneNumber = "";
            }
            crashlytics.setCustomKey("MEMBER_CELL", phoneNumber);

            contact = member.getContact();
            String email;
            if (contact == null || (email = contact.getEmail()) == null) {
                email = "";
            }
            crashlytics.setCustomKey("MEMBER_EMAIL", email);

            crashlytics.setCustomKey("MEMBER_TYPE", String.valueOf(member.getMemberType()));

            String groupId = member.getGroupId();
            crashlytics.setCustomKey("MEMBER_GROUP_ID", groupId != null ? groupId : "");

            // Returns null instead of Unit when no member listener was captured.
            MemberListener listener = this.$listener;
            if (listener != null) {
                listener.onMemberLoaded(member);
                return Unit.INSTANCE;
            }
            return null;
        }

        MemberResponseHandler(MemberListener listener) {
            super(1);
            this.$listener = listener;
        }
    }

    /**
     * Shared stateless callback passed to doApiCall by getMember; invoking it does nothing.
     */
    private static final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpCallback INSTANCE;

        @Override
        public final Unit invoke() {
            return Unit.INSTANCE;
        }

        static {
            NoOpCallback callback = new NoOpCallback();
            INSTANCE = callback;
        }

        NoOpCallback() {
            super(0);
        }
    }

    /**
     * Shared stateless callback passed to doApiCall by loginOrValidate; invoking it does nothing.
     */
    private static final class NoOpErrorCallback extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpErrorCallback INSTANCE;

        @Override
        public final Unit invoke() {
            return Unit.INSTANCE;
        }

        static {
            NoOpErrorCallback callback = new NoOpErrorCallback();
            INSTANCE = callback;
        }

        NoOpErrorCallback() {
            super(0);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
