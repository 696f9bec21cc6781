/*
 * Supplies a new FuelTransactionsViewModel on each get, built from five injected providers. Every
 * dependency is fetched from its provider at the time of the call, not when the factory is built.
 * The raw Provider type makes get return Object, so callers have to cast the result.
 */
package unnamed;
import javax.inject.Provider;

import android.content.Context;

public final class TransactionsServiceFactory implements Provider {

  public final Provider<Context> contextProvider;

  public final Provider<FuelDataService> fuelDataServiceProvider;

  public final Provider<PostmanRepository> postmanRepoProvider;

  public final Provider<SessionManager> sessionProvider;

  public final Provider<ServerConfig> urlsProvider;

  @Override
  public Object get() {
    FuelDataService fuelDataService = this.fuelDataServiceProvider.get();
    SessionManager session = this.sessionProvider.get();
    ServerConfig urls = this.urlsProvider.get();
    Context context = this.contextProvider.get();
    PostmanRepository postmanRepo = this.postmanRepoProvider.get();
    // The argument order here differs from the constructor order, so fuel data service, session,
    // urls, context and repository must line up with the ViewModel's parameters.
    return new FuelTransactionsViewModel(fuelDataService, session, urls, context, postmanRepo);
  }

  /**
   * The providers are only stored here, and none of them is called until get runs.
   */
  public TransactionsServiceFactory(Provider<FuelDataService> fuelDataServiceProvider,
      Provider<SessionManager> sessionProvider, Provider<ServerConfig> urlsProvider,
      Provider<Context> contextProvider, Provider<PostmanRepository> postmanRepoProvider) {
    this.fuelDataServiceProvider = fuelDataServiceProvider;
    this.sessionProvider = sessionProvider;
    this.urlsProvider = urlsProvider;
    this.contextProvider = contextProvider;
    this.postmanRepoProvider = postmanRepoProvider;
  }
}
