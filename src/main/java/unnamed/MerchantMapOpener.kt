/*
 * Serves as a no-argument callback that opens the merchant map from the list screen. It requests
 * background location and wraps the list's current snapshot in Merchants. It then either starts
 * MapDisplay for a result with that JSON and the search coordinates, or shows a dialog when no
 * merchants exist.
 */
package unnamed

import android.content.Intent
import com.GalneVio.features.benefits.merchant.features.list.MerchantListFragment
import com.GalneVio.features.benefits.merchant.features.map.MapDisplay
import com.GalneVio.features.main.presentation.MainActivity
import com.google.gson.Gson

internal class MerchantMapOpener(private val fragment: MerchantListFragment) : () -> Unit {

    override fun invoke() {
        (fragment.activity as MainActivity).requestBackgroundLocation()

        val listAdapter = fragment.getViewModel().merchantListItems.value
        val merchants = listAdapter?.snapshot()
        val location = Merchants(merchants)
        // A null merchant list and an empty one both fall through to the dialog branch.
        if (location.merchants != null && location.merchants!!.isNotEmpty()) {
            // Open the map activity with the merchants, passed in as their JSON form
            val intent = Intent(fragment.appContext, MapDisplay::class.java)
            intent.putExtra("merchants", Gson().toJson(location))
            intent.putExtra("searchlat", fragment.geoHelper.latitude)
            intent.putExtra("searchlng", fragment.geoHelper.longitude)
            intent.putExtra("areSearching", false)
            fragment.startActivityForResult(
                intent,
                8
            )
        } else {
            fragment.dialogUtil.showDialog(fragment.context, NoMerchantsDialog())
        }
    }
}
