/*
 * Three audience choices; ordinals 0, 1 and 2 follow declaration order.
 */
package unnamed;

public enum Audience {
    ALL,
    DEV,
    SALES
}
