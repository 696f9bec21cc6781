/*
 * Holds one name and value pair read from the PropertyName and PropertyValue keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PageProperty
(
    @SerializedName("PropertyName")
    var propertyName: String? = null,

    @SerializedName("PropertyValue")
    var propertyValue: String? = null
)
