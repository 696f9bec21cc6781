package unnamed;

/** Asks the screen to redraw its list. */
public final class RefreshEvent extends ResourceType {
}
