package unnamed;

public final class BadgesViewModelFactory implements yz0 {

  public final yz0<MediaModel> mediaModelProvider;

  public BadgesViewModelFactory(yz0<MediaModel> mediaModelProvider) {
    this.mediaModelProvider = mediaModelProvider;
  }

  /**
   * Builds a new BadgesViewModel on every call, asking the provider for a MediaModel each time.
   */
  @Override
  public Object get() {
    return new BadgesViewModel(mediaModelProvider.get());
  }
}
