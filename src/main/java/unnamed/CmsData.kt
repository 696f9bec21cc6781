package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A CMS reply: its pages, in the server's order.
 */
data class CmsData(
    @SerializedName("CmsPage")
    var cmsPageList: List<CmsPage>? = null
) {
    /**
     * The first page of that name, or null when there is none.
     */
    fun getCmsPageByName(name: String): CmsPage? = cmsPageList?.firstOrNull { name == it.pageName }
}
