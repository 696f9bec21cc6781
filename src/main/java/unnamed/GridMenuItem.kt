/*
 * A Gson-mapped menu tree whose items nest sub-items, with helpers to flatten the tree and prune
 * it by benefit id.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GridMenuItem(

    @SerializedName("Title")
    var title: String? = "",

    @SerializedName("IconSrc")
    var iconSrc: String= "",

    @SerializedName("MenuItemType")
    var menuItemType: Int? = null,

    @SerializedName("BenefitId")
    var benefitId: Int? = null,

    @SerializedName("FeatureId")
    var featureId: Int? = null,

    @SerializedName("Uri")
    var uri: String = "",

    @SerializedName("Schema")
    var schema: String = "",

    @SerializedName("AppUrlScheme")
    var appUrlScheme: String?= null,

    @SerializedName("OpenInternal")
    var openInternal: Boolean= false,

    @SerializedName("SubMenu")
    var subMenu: List<GridMenuItem> = arrayListOf(),

    @SerializedName("Content")
    var content: String?= null
) {


    /**
     * Depth-first pre-order: the item itself comes first, then each sub-item's flattened subtree,
     * e.g. A with children B(C) and D gives A, B, C, D.
     */
    fun flatten(): List<GridMenuItem> {
        val list = mutableListOf<GridMenuItem>()
        list.add(this)
        subMenu.forEach { item ->
            list.addAll(item.flatten())
        }
        return list
    }


    fun removeSubMenuItemsByBenefitIds(ids : List<Int>) {
        // A null benefitId never matches, so such items are kept.
        val _subMenu = subMenu.filterNot { ids.contains(it.benefitId) }
        subMenu = _subMenu
        // Only kept children are pruned further.
        _subMenu.forEach { it.removeSubMenuItemsByBenefitIds(ids) }
    }

}
