/*
 * Gson model holding one nullable favorite ID under JSON key "FavoriteId".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FavoriteMerchant(
    @SerializedName("FavoriteId") var favoriteId: Int? = null
)
