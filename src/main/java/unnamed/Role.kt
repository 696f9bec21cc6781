package unnamed

import androidx.annotation.StringRes
import com.BSIN2NSavings17749.R

/**
 * The shared accounts a team signs in with; labelResId is the account's user name. Sales accounts
 * may not change a member's linked bank.
 */
enum class Role(val team: Audience, @StringRes val labelResId: Int) {
    SALES_DEMO(Audience.SALES, R.string.demo_login_user)
}
