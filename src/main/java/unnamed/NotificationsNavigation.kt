/*
 * Holds the screen's NavDirections. ManageNotifications moves to notification preferences and
 * carries the title in its argument bundle.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.BSIN2NSavings17749.R

/** The merchant notification screen's navigation actions (nav_graph, nav_fragment_merchant_notification). */
class NotificationsNavigation {
    class ManageNotifications(private val title: String) : NavDirections {
        override fun getActionId() = R.id.merchant_notification_to_notification_preferences
        /**
         * The title is bundled under the key "title".
         */
        override fun getArguments() = bundleOf("title" to title)
    }

    companion object
}
