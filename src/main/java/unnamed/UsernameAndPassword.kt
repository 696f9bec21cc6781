/*
 * Login credentials that Gson writes under the keys UserNameOrEmail and PasswordOrActivationCode.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class UsernameAndPassword(

    @SerializedName("UserNameOrEmail")
    var userName: String = "",

    @SerializedName("PasswordOrActivationCode")
    var password: String = ""
)
