/*
 * Models a postal address that Gson reads and writes, with every field defaulting to empty, and
 * checks which parts are missing.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("Street")
    var street: String = "",

    @SerializedName("City")
    var city: String = "",

    @SerializedName("State")
    var state: String = "",

    @SerializedName("ZipCode")
    var zipCode: String = ""
) {
    /**
     * Returns true if any of the address parts are empty
     */
    fun isAnyPartEmpty(): Boolean = street.isEmpty() || city.isEmpty() || state.isEmpty() || zipCode.isEmpty()

    fun isPar1NullOrEmpty(): Boolean = street.isNullOrEmpty()

    /**
     * True when city, state or zip is empty; street is checked separately.
     */
    fun isPart2NullOrEmpty(): Boolean = city.isNullOrEmpty() || state.isNullOrEmpty() || zipCode.isNullOrEmpty()
}
