/*
 * Holds a CMS page deserialized by Gson, with lookups that find a named property or text area by
 * exact name match, returning null when none matches.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CmsPage(
    @SerializedName("PageName")
    var pageName: String? = null,

    @SerializedName("PageProperty")
    var pagePropertyList: List<PageProperty>? = null,

    @SerializedName("TextArea")
    var textAreaList: List<TextArea>? = null
) {

    fun getPagePropertyValueByName(name: String): String?
    {
        // Matches on the first entry whose propertyName equals name; a null list makes !! throw
        // rather than return null.
        return if (name == pagePropertyList!!.firstOrNull{ name == it.propertyName }?.propertyName )  {
            pagePropertyList!!.firstOrNull{ name == it.propertyName }?.propertyValue
        } else {
            null
        }
    }

    fun getTextAreaByName(name: String): TextArea? {
        return if (name == textAreaList!!.firstOrNull{ name == it.textAreaName }?.textAreaName )  {
            textAreaList!!.firstOrNull { name == it.textAreaName }
            } else {
            null
        }
    }

    fun getTextAreaValueByName(name: String): String?
    {
        // Yields the first match's text, which may itself be null.
        return if (name == textAreaList!!.firstOrNull{ name == it.textAreaName }?.textAreaName )  {
            textAreaList!!.firstOrNull{ name == it.textAreaName }?.textAreaText
        } else {
            null
        }
    }
}
