package unnamed

/**
 * Opens what a menu item points at: uriString is its schema (see UriFactory.uriType), target the
 * address, number or store id; openInApp shows a web page in the app's web screen under title,
 * packageName is the app to launch for an app item.
 */
class NavigationEvent(
    val uriString: String?,
    val target: String?,
    val openInApp: Boolean = false,
    val title: String? = null,
    val packageName: String? = null
) : ResourceType()
