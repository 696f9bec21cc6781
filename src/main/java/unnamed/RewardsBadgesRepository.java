/*
 * Fetches the session member's reward badges through BaseApiClient's API service and returns
 * either an ApiError or the badge list as an ApiResult. The getters and setters expose the
 * injected config, session, context and Postman repository to the base class, and getRewardsBadges
 * reads the member through getSession.
 */
package unnamed;

import javax.inject.Inject;
import unnamed.ApiError;
import unnamed.MemberApi;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

public final class RewardsBadgesRepository extends BaseApiClient {

    public static final Companion Companion = new Companion(null);

    public Context appContext;

    public PostmanRepository postmanRepo;

    public ServerConfig serverConfig;

    public SessionManager sessionManager;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Inject
    public RewardsBadgesRepository(ServerConfig urls, SessionManager session, Context appContext, PostmanRepository postmanRepo) {
        this.serverConfig = urls;
        this.sessionManager = session;
        this.appContext = appContext;
        this.postmanRepo = postmanRepo;
    }

    /**
     * The outcome is returned to the caller rather than delivered through a listener.
     */
    @ApiCall
    public final ApiResult<ApiError, List<BadgeResponse>> getRewardsBadges() {
        String name;
        // The name is this method's own, taken from a local class declared in it ("getRewardsBadges").
        // The same name selects the API service and labels the call.
        Method enclosingMethod = new Object() { }.getClass().getEnclosingMethod();
        if (enclosingMethod == null || (name = enclosingMethod.getName()) == null) {
            name = "";
        }
        MemberApi apiService = getApiService(name);
        // The member id is read from the session at call time, so setSession affects the next
        // call.
        String memberId = getSession().getMember().getMemberId();
        // doApiCallType2 gets the method name, the service label BadgesService and the prepared
        // call.
        return doApiCallType2(name, "BadgesService", apiService.getBadges(memberId));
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
