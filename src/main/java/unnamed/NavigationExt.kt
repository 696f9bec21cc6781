/*
 * Thin NavController extensions that forward to ActivityHelper.navigate or
 * ActivityHelper.navigateToDestination, so Kotlin callers can navigate by NavDirections or by
 * destination id, optionally with arguments, options and extras.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/*
 * Kotlin forms of ActivityHelper's navigation, which drops an action or destination that the
 * current destination can't reach instead of crashing.
 */

fun NavController.navigateTo(context: Context, directions: NavDirections) =
    ActivityHelper.navigate(this, context, directions)

/**
 * Same call as navigateTo under the name navigate; the NavDirections parameter tells it apart from
 * the Bundle overload below.
 */
fun NavController.navigate(context: Context, action: NavDirections) =
    ActivityHelper.navigate(this, context, action)

/**
 * Always passes 0 as the final mask argument; the Kotlin defaults supply null for args, options
 * and extras.
 */
fun NavController.navigateWithDefaults(
    context: Context,
    destId: Int,
    navArgs: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null
) = ActivityHelper.navigateToDestination(this, context, destId, navArgs, navOptions, navExtras, 0)

/**
 * The bundle comes before the destination id here, and the call goes through navigateWithDefaults.
 */
fun NavController.navigate(context: Context, navArgs: Bundle?, destId: Int) =
    navigateWithDefaults(context, destId, navArgs)

/**
 * Top-level form that takes the controller as a parameter, for callers not using extension syntax.
 */
fun navigate(controller: NavController, context: Context, destId: Int, navArgs: Bundle?) =
    controller.navigateWithDefaults(context, destId, navArgs)
