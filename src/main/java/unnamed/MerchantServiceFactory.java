/*
 * Builds a MerchantService for dependency injection. Each call to get pulls the server config,
 * session, context and repository from their providers at that moment and returns a new service
 * instance. Nothing is cached between calls. The raw Provider type makes get return Object, so
 * callers cast the result.
 */
package unnamed;
import unnamed.ServerConfig;
import javax.inject.Provider;

import android.content.Context;

public final class MerchantServiceFactory implements Provider {
    public final Provider<ServerConfig> urlsProvider;
    public final Provider<SessionManager> sessionProvider;
    public final Provider<Context> contextProvider;
    public final Provider<PostmanRepository> memberDataServiceProvider;
    public MerchantServiceFactory(Provider<ServerConfig> urlsProvider, Provider<SessionManager> sessionProvider, Provider<Context> contextProvider, Provider<PostmanRepository> memberDataServiceProvider) {
        this.urlsProvider = urlsProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
        this.memberDataServiceProvider = memberDataServiceProvider;
    }

    @Override
    public Object get() {
        ServerConfig apiUrls = this.urlsProvider.get();
        SessionManager sessionManager = this.sessionProvider.get();
        Context context = this.contextProvider.get();
        PostmanRepository memberDataService = this.memberDataServiceProvider.get();
        return new MerchantService(apiUrls, sessionManager, context, memberDataService);
    }
}
