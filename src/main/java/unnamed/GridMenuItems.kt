/*
 * Wraps the top-level menu list read from the MenuItems key. Lookup searches every item's
 * flatten() result, while removal filters the top level by benefit id and hands deeper removal to
 * each surviving item.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GridMenuItems
(
    @SerializedName("MenuItems")
    var menuItems: MutableList<GridMenuItem> = mutableListOf()
)
{
    // Returns the first match in flattened order, or null when none matches.
    fun findGridMenuItemByBenefitId(benefitId: Int): GridMenuItem?
    {
        val flattenedMenuItems = mutableListOf<GridMenuItem>()

        for (menuItem in menuItems)
        {
            flattenedMenuItems.addAll(menuItem.flatten())
        }

        return flattenedMenuItems.find { it.benefitId == benefitId }
    }

    fun removeGridMenuItemsByBenefitIds(ids: List<Int>): MutableList<GridMenuItem>
    {
        val kept = mutableListOf<GridMenuItem>()

        for (m in menuItems)
        {
            if (m.benefitId !in ids)
            {
                kept.add(m)
            }
        }

        // Survivors go into a new list that replaces menuItems, so earlier references to the old
        // list still hold removed items.
        for (kept in kept)
        {
            kept.removeSubMenuItemsByBenefitIds(ids)
        }

        menuItems = kept
        return menuItems
    }
}
