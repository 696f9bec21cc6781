/*
 * Builds the list of demo login options once, at construction, and publishes it. A team is chosen
 * by matching a package name against two constants. An option is kept if it targets all audiences,
 * or if it targets that team and the current server environment.
 */
package unnamed

import android.content.SharedPreferences

class EnvironmentRepository(
    private var settings: SharedPreferences,
    private var urls: ServerConfig
) : BaseViewModel() {
    companion object {
        private const val SALES_DEMO_PACKAGE_NAME = "com.GalneVio.SalesDemo"
        private const val DEV_PACKAGE_NAME = "com.GalneVio.DevSwitcher"
    }

    val environments: LiveEvent<Array<DemoLoginOption>> = LiveEvent()

    init {
        // Keep track of the package name
        val packageName = "com.BSIN2NSavings17749"

        // Get the team for the current environment
        val team = when {
            // The literal above matches neither constant, so team resolves to null here.
            packageName.equals(SALES_DEMO_PACKAGE_NAME, ignoreCase = true) -> Audience.SALES
            packageName.equals(DEV_PACKAGE_NAME, ignoreCase = true) -> Audience.DEV
            else -> null
        }

        environments.value = DemoLoginOption.values()
            .filter {
                (it.team == Audience.ALL)
                        || (it.team == team && it.environment == urls.appEnvironment) }
            .toTypedArray()
    }
}
