/*
 * Holds a bank's logo file ID and iOS main color, mapped by Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class BankBranding(
    @SerializedName("BankLogoFileID") var bankLogoFileID: String = "",
    @SerializedName("MainColorIOS") var mainColorIOS: String = ""
)
