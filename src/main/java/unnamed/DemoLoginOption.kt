package unnamed

import androidx.annotation.StringRes
import com.BSIN2NSavings17749.R

/**
 * The demo accounts that the sales-demo and dev-switcher builds can sign in with; the chosen id is
 * kept in DEMO_LOGIN_ACCOUNT_SETTING (0: none). u and p are the user name and password.
 */
enum class DemoLoginOption(val id: Int, @StringRes val u: Int, @StringRes val p: Int) {
    EXPERIAN_DEMO(1, R.string.demo_login_user, R.string.demo_login_password),
    DEV_DEV_DEMO_1(2, R.string.demo_login_user, R.string.demo_login_password),
    DEV_RELEASE_DEMO_1(3, R.string.demo_login_user, R.string.demo_login_password),
    DEV_ALTERNATE_DEMO_1(4, R.string.demo_login_user, R.string.demo_login_password)
}
