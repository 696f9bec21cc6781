package unnamed

/**
 * The kind of a home menu tile; apiValue is its MenuItemType in the menu items.
 */
enum class MenuItemType(val apiValue: Int) {
    Cms(1),
    CustomBenefit(2),
    Feature(3),
    Navigation(4),
    WebLink(5),
    CustomContent(6)
}
