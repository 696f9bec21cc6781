package unnamed

import android.app.Activity
import android.content.Intent
import com.GalneVio.features.benefits.merchant.features.map.MapDisplay
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson

/**
 * A tap on a marker's info window hands that marker's merchant back to the list as JSON
 * ("merchantJson") and closes the map.
 */
class MerchantInfoWindowClickListener(private val activity: MapDisplay) : GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        val merchant = activity.markerMerchants[marker] ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("merchantJson", Gson().toJson(merchant)))
        activity.finish()
    }
}
