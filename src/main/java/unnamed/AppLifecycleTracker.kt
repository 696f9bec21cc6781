package unnamed

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import com.GalneVio.features.main.presentation.MainActivity
import javax.inject.Inject

/**
 * Follows the app's activities. Each time the app comes to the foreground it fetches the app
 * configuration (GET /api/configuration) and keeps its gate: PreventAccess and the message and
 * action to show. MainActivity shows them through handleIntentExtras, which reads them from its
 * intent: they are put there when MainActivity starts, and at once when a configuration that
 * prevents access arrives while it is in front.
 */
class AppLifecycleTracker @Inject constructor(
    private val configService: AppConfigService,
    private val settings: SharedPreferences
) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0
    private var current: Activity? = null

    init {
        configService.setListener(object : AppConfigService.AppConfigListener {
            override fun onAppConfigLoaded(appConfig: AppConfiguration) {
                val action = appConfig.action
                settings.edit()
                    .putBoolean("PreventAccess", appConfig.preventAccess)
                    .putString("EXTRA_MESSAGE", appConfig.message)
                    .putString("EXTRA_ACTION_TITLE", action?.title)
                    .putString("EXTRA_ACTION_BUTTON_TEXT", action?.buttonText)
                    .putString("EXTRA_ACTION_TYPE", action?.type)
                    .putString("EXTRA_ACTION_VALUE", action?.value)
                    .apply()
                val activity = current
                if (appConfig.preventAccess && activity is MainActivity) {
                    putGate(activity, true)
                    activity.handleIntentExtras()
                }
            }

            override fun onError(apiError: ApiError) {}
        })
    }

    /** Puts the kept message and action into the activity's intent; keys the gate lacks stay as they are unless removeMissing. */
    private fun putGate(activity: Activity, removeMissing: Boolean) {
        val intent = activity.intent
        for (key in EXTRAS) {
            val value = settings.getString(key, null)
            if (value != null) intent.putExtra(key, value) else if (removeMissing) intent.removeExtra(key)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        current = activity
        if (activity is MainActivity && settings.getBoolean("PreventAccess", false)) putGate(activity, false)
        if (startedActivities++ == 0) configService.getAppConfiguration()
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (current === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val EXTRAS = arrayOf("EXTRA_MESSAGE", "EXTRA_ACTION_TITLE", "EXTRA_ACTION_BUTTON_TEXT", "EXTRA_ACTION_TYPE", "EXTRA_ACTION_VALUE")
    }
}
