/*
 * Gson model pairing a nullable text area name with its text.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TextArea(
    @SerializedName("TextAreaName") var textAreaName: String? = null,
    @SerializedName("Text") var textAreaText: String? = null
)
