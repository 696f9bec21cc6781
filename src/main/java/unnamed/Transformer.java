package unnamed;

/**
 * Maps a whole upstream stream to a downstream source in one call.
 */
public interface Transformer<Upstream, Downstream> {
  StreamSource<Downstream> apply(EventStream<Upstream> upstream);
}
