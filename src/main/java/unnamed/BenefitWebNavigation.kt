package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.BSIN2NSavings17749.R

/** The benefit page's navigation actions (nav_graph, nav_fragment_benefit_web). */
object BenefitWebNavigation {
    class ActionBenefitToHealthProviderList(private val title: String, private val dependencies: String) : NavDirections {
        override fun getActionId() = R.id.benefit_web_to_health_provider_list
        override fun getArguments() = bundleOf("title" to title, "dependencies" to dependencies)
    }

    class ActionBenefitToPayigyWeb(private val dependencies: String) : NavDirections {
        override fun getActionId() = R.id.benefit_web_to_payigy_web
        override fun getArguments() = bundleOf("dependencies" to dependencies)
    }
}
