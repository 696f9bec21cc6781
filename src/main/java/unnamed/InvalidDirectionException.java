/*
 * Unchecked exception thrown by FileTreeIterable when a walk direction has no matching node type.
 */
package unnamed;

public class InvalidDirectionException extends RuntimeException { }
