package unnamed;

/**
 * Marker class whose enclosing method is looked up by reflection.
 */
public final class MethodProbe {
}
