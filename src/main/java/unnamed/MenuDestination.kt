/*
 * Each nested class is a NavDirections that pairs one grid menu action id with its argument
 * bundle; the base class only returns the action and bundle it was built with, and each subclass
 * fixes both. The screen reached reads the bundle by key, so "title" and "dependencies" must match
 * the keys that screen reads, as MerchantListArgs reads "dependencies".
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.BSIN2NSavings17749.R

/** The grid menu's navigation actions (nav_graph, nav_fragment_grid_menu): title, and dependencies as JSON. */
open class MenuDestination(private val action: Int, private val args: Bundle) : NavDirections {
    override fun getActionId() = action

    override fun getArguments() = args

    companion object

    /**
     * Web and list destinations get both keys; dependencies is passed on as a JSON string, not as
     * a parsed object.
     */
    class GridMenuDestination(title: String, dependencies: String) :
        MenuDestination(R.id.grid_to_grid_menu, bundleOf("title" to title, "dependencies" to dependencies))

    class BenefitWebDestination(title: String, dependencies: String) :
        MenuDestination(R.id.grid_to_benefit_web, bundleOf("title" to title, "dependencies" to dependencies))

    class HotelsWebDestination(title: String, dependencies: String) :
        MenuDestination(R.id.grid_to_hotels_web, bundleOf("title" to title, "dependencies" to dependencies))

    class MerchantListDestination(title: String, dependencies: String) :
        MenuDestination(R.id.grid_to_merchant_list, bundleOf("title" to title, "dependencies" to dependencies))

    class CustomTileWebDestination(title: String, dependencies: String) :
        MenuDestination(R.id.grid_to_custom_tile_web, bundleOf("title" to title, "dependencies" to dependencies))

    /**
     * These four destinations take only a title, so their bundles have no "dependencies" key.
     */
    class FuelDestination(title: String) : MenuDestination(R.id.grid_to_fuel, bundleOf("title" to title))

    class MerchantReferralDestination(title: String) : MenuDestination(R.id.grid_to_merchant_referral, bundleOf("title" to title))

    class DevInfoDestination(title: String) : MenuDestination(R.id.grid_to_dev_info, bundleOf("title" to title))

    class PostmanMocksDestination(title: String) : MenuDestination(R.id.grid_to_postman_mocks, bundleOf("title" to title))
}
