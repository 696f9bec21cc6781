/*
 * Gson-mapped body carrying a nullable discountLocationId, null until set.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AddFavoriteMerchant(
	@SerializedName("discountLocationId")
	var discountLocationId: Int? = null,
)
