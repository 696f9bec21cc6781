package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The member's fuel reward accounts; an account's id is its alt id.
 */
data class AccountList(
    @SerializedName("Accounts")
    var accounts: List<Account> = listOf()
) {
    data class Account(
        @SerializedName("AccountId")
        var accountId: String? = null
    )
}
