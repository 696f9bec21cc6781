package unnamed;

/**
 * Base of every one-shot event a view model posts to its screen: dialog requests, navigation
 * events, toasts and the like. A screen checks the subtype and acts on it.
 */
public abstract class ResourceType {
}
