package unnamed

import android.app.Activity
import androidx.navigation.Navigation
import com.BSIN2NSavings17749.R

/**
 * Runs after a sign-out started from a screen above home: goes back to home, which sends the
 * signed-out member to login.
 */
class LogoutAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack(R.id.nav_fragment_home, false)
    }
}
