/*
 * Records the device's location-provider state whenever the system reports a provider change. On
 * each matching broadcast it reads whether GPS and network location are enabled and writes both
 * flags, with a timestamp, into the private "BazPrefs" shared preferences as strings. If anything
 * in that lookup or write throws, the exception goes to Crashlytics and only the date key is
 * overwritten with an error marker, so the stored provider flags keep their previous values.
 */
package com.GalneVio.core.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LocationProviderChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
       // The action is non-null asserted, so a broadcast without an action throws here, before the
       // try block can catch it; any other action is ignored.
       if (intent.action!!.matches("android.location.PROVIDERS_CHANGED".toRegex())) {
           val preferences = context.getSharedPreferences("BazPrefs", Context.MODE_PRIVATE)
            try {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // The timestamp uses "hh" with an "a" marker, giving 12-hour time such as
                // "2024-01-05 03:07:09 PM", in US locale regardless of device settings.
                preferences.edit().putString(
                    "LAST_LOCATION_SETTINGS_CHANGE_DATE",
                    SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.US).format(Calendar.getInstance().time)
                ).putString(
                    "GPS_PROVIDER_ENABLED",
                    gpsEnabled.toString()
                ).putString(
                    "NETWORK_ENABLED",
                    networkEnabled.toString()
                ).apply()
            } catch(e  :Exception) {
                // Failures are reported, not rethrown, so the receiver never crashes on a failed
                // provider lookup.
                FirebaseCrashlytics.getInstance().recordException(e)
                preferences.edit().putString(
                    "LAST_LOCATION_SETTINGS_CHANGE_DATE",
                    "Error Encountered"
                ).apply()            }
        }
    }

    companion object
}
