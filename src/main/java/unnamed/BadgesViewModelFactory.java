/*
 * Each get call builds a new BadgesViewModel around whatever BadgesService the wrapped provider
 * returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class BadgesViewModelFactory implements Provider {

  public final Provider<BadgesService> mediaModelProvider;

  public BadgesViewModelFactory(Provider<BadgesService> mediaModelProvider) {
    this.mediaModelProvider = mediaModelProvider;
  }

  @Override
  public Object get() {
    return new BadgesViewModel(mediaModelProvider.get());
  }
}
