package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections

/** A navigation action with its arguments, as the screens' Directions objects hand them out. */
class ScreenDirections(private val action: Int, private val args: Bundle = Bundle()) : NavDirections {
    override fun getActionId(): Int = action

    override fun getArguments(): Bundle = args
}
