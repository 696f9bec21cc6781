package unnamed;

/**
 * Adds no members; all behaviour comes from BaseStream.
 */
public final class EmptyStream extends BaseStream {
}
