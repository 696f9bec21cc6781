package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.BSIN2NSavings17749.R

/** The home screen's navigation actions (nav_graph, nav_fragment_home). */
object HomeFragmentDirections {
    fun homeToLogin(): NavDirections = ScreenDirections(R.id.home_to_login)

    fun homeToSalesDemoBenefitsSettings(): NavDirections = ScreenDirections(R.id.home_to_sales_demo_benefits_settings)

    fun homeToGridMenu(title: String?, dependencies: String?): NavDirections = withDependencies(R.id.home_to_grid_menu, title, dependencies)

    fun homeToSavingsCalculator(title: String?): NavDirections = withTitle(R.id.home_to_savings_calculator, title)

    fun homeToFuel(title: String?): NavDirections = withTitle(R.id.home_to_fuel, title)

    fun homeToCustomTileWeb(title: String?, dependencies: String?): NavDirections = withDependencies(R.id.home_to_custom_tile_web, title, dependencies)

    fun homeToHotelsWeb(title: String?, dependencies: String?): NavDirections = withDependencies(R.id.home_to_hotels_web, title, dependencies)

    fun homeToRewardsBadges(title: String?): NavDirections = withTitle(R.id.home_to_rewards_badges, title)

    fun homeToBenefitWeb(title: String?, dependencies: String?): NavDirections = withDependencies(R.id.home_to_benefit_web, title, dependencies)

    fun homeToDevInfo(title: String?): NavDirections = withTitle(R.id.home_to_dev_info, title)

    fun homeToPostmanMocks(title: String?): NavDirections = withTitle(R.id.home_to_postman_mocks, title)

    fun homeToNotificationPreferences(title: String?): NavDirections = withTitle(R.id.home_to_notification_preferences, title)

    private fun withTitle(action: Int, title: String?) = ScreenDirections(action, bundleOf("title" to title))

    private fun withDependencies(action: Int, title: String?, dependencies: String?) =
        ScreenDirections(action, bundleOf("title" to title, "dependencies" to dependencies))
}
