package unnamed;

/**
 * Empty marker class that UserLocationTracker asks for its enclosing method.
 */
public final class CallerMarker {
}
