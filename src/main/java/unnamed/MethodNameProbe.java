package unnamed;

/**
 * Probe class whose enclosing method is queried to determine the current method name.
 */
public final class MethodNameProbe {
}
