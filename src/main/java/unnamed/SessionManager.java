/*
 * Keeps the signed-in state: tokens, the cached session and member, and logout. saveToken splits a
 * token into numbered chunks plus a count key, getToken joins them back, and saving an EAT token
 * also creates the session. logout marks the user signed out. Once the session service finishes,
 * with or without error, restartToMain clears the tokens and member, restarts the main screen and
 * runs the listener and callback. getMember rebuilds a member from cached IDs when none is held.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ApiError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.GalneVio.features.main.presentation.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.adorsys.android.securestoragelibrary.SecureStorageProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventListener;

public final class SessionManager {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final Context appContext;
    public Session session;
    public final SharedPreferences settings;
    /** The same preferences under the name the interceptor reads. */
    public final SharedPreferences preferences;
    public SessionService sessionService;
    /**
     * Cached member; null until setMember or getMember fills it, and reset by restartToMain.
     */
    private Member member;
    public LogoutListener logoutListener;
    private static final String MEMBER_ID_KEY = "MemberIdCache";
    public static final String TOKEN_EAT = "EAT";
    private static final String GROUP_ID_KEY = "GroupIdCache";

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface LogoutListener extends EventListener {
        void onLogout();
    }

    public SessionManager(Context appContext, SharedPreferences settings) {
        this.appContext = appContext;
        this.settings = settings;
        this.preferences = settings;
    }

    public final Session getSession() {
        return session;
    }

    public final Context getContext() {
        return appContext;
    }

    /** clearToken with its default, "EAT", where bit 0 of mask is set. */
    public static void clearToken$default(SessionManager sessionManager, String tokenType, int mask) {
        sessionManager.clearToken((mask & 1) != 0 ? TOKEN_EAT : tokenType);
    }

    public final void clearToken(String tokenType) {
        Intrinsics.checkParameterIsNotNull(tokenType, "tokenType");
        // Only the key named tokenType is removed from the secure store, and apply writes in the
        // background; an EAT token also drops the cached session.
        SecureStorageProvider.a.get().getSharedPreferences("SecurePreferences", 0).edit().remove(tokenType).apply();
        if (Intrinsics.areEqual(tokenType, "EAT")) {
            this.session = null;
        }
    }

    public final String getToken(String tokenType) {
        Intrinsics.checkParameterIsNotNull(tokenType, "tokenType");
        String token = "";
        try {
            final Method enclosingMethod = new Object() { }.getClass().getEnclosingMethod();
            if (enclosingMethod != null) {
                enclosingMethod.getName();
            }
            // The token is stored as a chunk count followed by the numbered chunks; without a count
            // (never saved, or cleared) there is no token.
            String count = SharedPrefUtils.getString(tokenType, String.valueOf(0));
            // A non-numeric count throws here and, like any exception in this block, is recorded
            // and ends the read with what was joined so far, which is "" in that case. Example:
            // count "3" joins the values of tokenType+"0", +"1" and +"2".
            int countInt = Integer.parseInt(count);
            for (int i = 0; i < countInt; i = i + 1) {
                token = token + SharedPrefUtils.getString(tokenType + i, "");
            }
        } catch (final Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        return token;
    }

    public final void saveToken(String tokenType, String token) {
        Intrinsics.checkParameterIsNotNull(tokenType, "tokenType");
        Intrinsics.checkParameterIsNotNull(token, "token");

        int tokenChunkSize = 200;
        CharSequenceToString transform = CharSequenceToString.INSTANCE;
        ActivityHelper.checkWindowSizeStep(tokenChunkSize, tokenChunkSize);

        // Split the token into chunks of tokenChunkSize characters
        int length = token.length();
        // Example: a 450-character token gives 2 full chunks plus 1 extra, so [0,200), [200,400)
        // and [400,450); an empty token yields no chunks and a count of "0".
        int chunkCount = length / tokenChunkSize;
        int extraChunk = length % tokenChunkSize == 0 ? 0 : 1;
        ArrayList<Object> tokenItems = new ArrayList<>(chunkCount + extraChunk);
        int end;
        // The start >= 0 and end >= 0 checks guard against int overflow; end is clamped to length
        // for the last partial chunk.
        for (int start = 0; start >= 0 && length > start; start = end) {
            end = start + tokenChunkSize;
            tokenItems.add(transform.invoke(token.subSequence(start, end >= 0 && end <= length ? end : length)));
        }

        // Chunks left from a longer earlier token are not removed, but getToken reads only up to
        // the stored count.
        SharedPrefUtils.putString(tokenType, String.valueOf(tokenItems.size()));
        int index = 0;
        for (Object item : tokenItems) {
            SharedPrefUtils.putString(tokenType + index++, (String) item);
        }
        // Any save clears the signed-out flag, whatever the token type.
        markLoggedIn();

        if (Intrinsics.areEqual(tokenType, "EAT")) {
            session = new Session(null, token, 1, null);
        }

    }

    public final void logout(final Function0<Unit> codeToExecuteAfterLogout) {
        Intrinsics.checkParameterIsNotNull(codeToExecuteAfterLogout, "codeToExecuteAfterLogout");

        FirebaseCrashlytics.getInstance().log("Session invalidated. Logging user out");
        // Local state is reset before the server call, so the user counts as signed out even if
        // that call fails.
        this.settings.edit().putBoolean("SignedOut", true).apply();
        this.session = null;

        // The listener is set before logout is called so completion reaches it; success and error
        // both lead to restartToMain. sessionService must be assigned before this method runs.
        sessionService.setListener(new SessionService.Listener() {
            @Override
            public void onComplete() {
                restartToMain(SessionManager.this, codeToExecuteAfterLogout);
            }

            @Override
            public void onError(ApiError errorResponse) {
                Intrinsics.checkParameterIsNotNull(errorResponse, "errorResponse");
                restartToMain(SessionManager.this, codeToExecuteAfterLogout);
            }
        });
        sessionService.logout();
    }

    /**
     * logout with its default callback: if mask bit 0 is set, EmptyAction.INSTANCE is passed,
     * otherwise the given callback.
     */
    public final void logout() {
        logout(EmptyAction.INSTANCE);
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set it passes EmptyAction.INSTANCE, otherwise
     * the given callback.
     */
    public static void logoutDefault(SessionManager sessionManager, Function0 codeToExecuteAfterLogout, int mask) {
        sessionManager.logout((mask & 1) != 0 ? EmptyAction.INSTANCE : codeToExecuteAfterLogout);
    }

    public final void markLoggedIn() {
        this.settings.edit().putBoolean("SignedOut", false).apply();
        FirebaseCrashlytics.getInstance().log("User is logged in");
    }

    public static final void restartToMain(SessionManager sessionManager, Function0 codeToExecuteAfterLogout) {
        // Both tokens and the cached member are cleared first, so the restarted screen starts from
        // a signed-out state.
        sessionManager.clearToken("EAT");
        sessionManager.clearToken("ERT");
        sessionManager.member = null;
        Intent intent = new Intent(sessionManager.appContext, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP removes
        // activities above an existing main one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        sessionManager.appContext.startActivity(intent);

        // The optional listener runs before the caller's callback.
        LogoutListener logoutListener = sessionManager.logoutListener;
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
        codeToExecuteAfterLogout.invoke();
    }

    public final Member getMember() {
        Member member;
        if (this.member == null) {
            String message = "called getMember when member is null. Creating new empty Member";
            String log = FormatHelper.format(new Object[]{"Session", "getMember", message}, 3, "%s | %s | %s", "java.lang.String.format(format, *args)");
            FirebaseCrashlytics.getInstance().log(log);
            this.member = new Member();
            // Missing cached IDs become empty strings, so the rebuilt member can be empty but is
            // not null.
            this.member.setMemberId(SharedPrefUtils.getString(MEMBER_ID_KEY, ""));
            this.member.setGroupId(SharedPrefUtils.getString(GROUP_ID_KEY, ""));
        }
        Member memberItem = this.member;
        if (memberItem != null) {
            member = memberItem;
        } else {
            member = new Member();
        }
        return member;
    }

    public final void setMember(Member member) {
        this.member = member;
    }

    public final Member member() {
        return getMember();
    }

    public final boolean isPremiumMember() {

        // Builds a member from the cached IDs when none is held, so this does not see null; member
        // type 1 counts as premium.
        return this.getMember().getMemberType() == 1;
    }
}
