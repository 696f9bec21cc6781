/*
 * Two constant attribute-id arrays; the references are final, yet their elements stay writable.
 */
package unnamed;

public final class StyleableAttrs {

    public static final int[] ATTRS_FIRST = {2130969026, 2130969315};

    public static final int[] ATTRS_SECOND = {16842931, 2130969040, 2130969041, 2130969042, 2130969090, 2130969100, 2130969101};
}
