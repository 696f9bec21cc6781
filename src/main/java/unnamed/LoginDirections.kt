package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.BSIN2NSavings17749.R

/** The login screen's navigation actions (nav_graph, nav_fragment_login). */
object LoginDirections {
    fun loginToSalesDemoLoginSettings(): NavDirections = ScreenDirections(R.id.login_to_sales_demo_login_settings)

    fun loginToTerms(): NavDirections = ScreenDirections(R.id.login_to_terms)

    fun loginToActivation(): NavDirections = ScreenDirections(R.id.login_to_activation)

    /** The reset-password screen, its address field prefilled with email when given. */
    fun resetPassword(email: String? = null): NavDirections = ScreenDirections(R.id.reset_password, bundleOf("email" to email))

    fun loginToChangePassword(): NavDirections = ScreenDirections(R.id.login_to_change_password)
}
