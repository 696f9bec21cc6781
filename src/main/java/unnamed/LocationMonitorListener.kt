package unnamed

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Asks the user to fix the device's location settings (Play services' dialog); the answer comes
 * back to the activity's onActivityResult under request code 1200.
 */
class LocationMonitorListener(private val activity: Activity) : UserLocationTracker.ResolutionListener {
    override fun onResolutionRequired(resolvableApiException: ResolvableApiException) {
        try {
            resolvableApiException.startResolutionForResult(activity, 1200)
        } catch (e: IntentSender.SendIntentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
