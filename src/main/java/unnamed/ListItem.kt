package unnamed

/** A row of the badge lists: a section header, or a badge. */
sealed class ListItem {
    data class Header(val title: String) : ListItem()

    data class BadgeItem(val badge: BadgeView) : ListItem()
}
