package unnamed;

/**
 * Data that travels with a NavigateDownEvent to the screen that handles it.
 */
public interface EventExtra {
}
