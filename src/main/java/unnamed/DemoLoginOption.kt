package unnamed

import androidx.annotation.StringRes
import com.BSIN2NSavings17749.R

/**
 * The demo accounts that the sales-demo and dev-switcher builds can sign in with; the chosen id is
 * kept in DEMO_LOGIN_ACCOUNT_SETTING (0: none). u and p are the user name and password; team is
 * the build that offers the account (LoginFragment reads EXPERIAN_DEMO in the sales demo, the
 * DEV_ ones in the dev switcher) and environment the server set it belongs to (from its name;
 * ALTERNATE taken as the remaining dev set, DEV_MASTER).
 */
enum class DemoLoginOption(
    val id: Int,
    val team: Audience,
    val environment: ServerEnvironment,
    @StringRes val u: Int,
    @StringRes val p: Int
) {
    EXPERIAN_DEMO(1, Audience.SALES, ServerEnvironment.PROD, R.string.demo_login_user, R.string.demo_login_password),
    DEV_DEV_DEMO_1(2, Audience.DEV, ServerEnvironment.DEV_DEV, R.string.demo_login_user, R.string.demo_login_password),
    DEV_RELEASE_DEMO_1(3, Audience.DEV, ServerEnvironment.DEV_RELEASE, R.string.demo_login_user, R.string.demo_login_password),
    DEV_ALTERNATE_DEMO_1(4, Audience.DEV, ServerEnvironment.DEV_MASTER, R.string.demo_login_user, R.string.demo_login_password)
}
