package unnamed

/**
 * Opens what a menu item points at: target is the address, number or store id, uriString its
 * schema (see UriFactory.uriType), packageName the app to launch for an app item; openInApp shows
 * a web page in the app's web screen under title.
 */
class NavigationEvent(
    val target: String?,
    val uriString: String?,
    val packageName: String? = null,
    val openInApp: Boolean = false,
    val title: String? = null
) : ResourceType()
