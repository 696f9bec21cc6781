/*
 * Shows merchants on a Google map in their own activity, coloured by category, with three switches
 * that show or hide each group. onCreate reads the merchant list, the search point and the online
 * flag from the intent, and prepares empty marker lists. onStart asks for the map once, and
 * onMapReady centres it and creates every marker. Each marker is recorded in markerMerchants and
 * in one of the three lists, which the switches then walk to change visibility and play a drop
 * animation.
 */
package com.GalneVio.features.benefits.merchant.features.map

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.BSIN2NSavings17749.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import javax.inject.Inject
import unnamed.ActivityHelper
import unnamed.UserLocationTracker
import unnamed.MerchantInfoWindowClickListener
import unnamed.MerchantLocation
import unnamed.Merchants

class MapDisplay : FragmentActivity(), CompoundButton.OnCheckedChangeListener, OnMapReadyCallback {

    @Inject
    lateinit var geoHelper: UserLocationTracker
    /**
     * Camera target; it falls back to the tracker's current position when the intent has no search
     * coordinates.
     */
    private var searchLat = 0.0
    private var searchLng = 0.0
    private lateinit var map: GoogleMap
    private lateinit var diningMarkers: ArrayList<Marker>
    private lateinit var shoppingMarkers: ArrayList<Marker>
    private lateinit var otherMarkers: ArrayList<Marker>
    private lateinit var merchants: Merchants
    /**
     * When true, every merchant is filed under other, whatever its category.
     */
    private var online = false
    /**
     * Maps each placed marker back to its merchant; it is filled as markers are added.
     */
    val markerMerchants = HashMap<Marker, MerchantLocation>()
    private var areSearching = false
    /**
     * Guards onStart so getMapAsync is called once, even when the activity is started again.
     */
    private var mapRequested = false
    /**
     * Drops a marker onto its spot over 500 ms, redrawn every 15 ms on a handler bound to the
     * calling thread's looper. The vertical anchor is 1 + 14 × offset, where offset = 1 − t² from
     * the default AccelerateInterpolator. At 0 ms the anchor is 15 (the icon drawn 14 heights
     * above its point) and at 250 ms it is 11.5. From 500 ms the offset is clamped to 0, the
     * anchor returns to 1.0, and no further frame is posted.
     */
    private fun animateMarkerBounce(marker: Marker) {
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val duration = 500L
        val interpolator = AccelerateInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                val t = elapsed.toFloat() / duration
                var offset = 1 - interpolator.getInterpolation(t)
                if (offset < 0) {
                    offset = 0f
                }
                marker.setAnchor(0.5f, 1.0f + 14 * offset)
                if (offset > 0.0) {
                    handler.postDelayed(this, 15)
                }
            }
        })
    }

    private fun addMerchantMarker(merchant: MerchantLocation, hue: Float): Marker {
        // Latitude and longitude must be non-null and their text form must parse as a double, or
        // this throws. The hue selects the default pin colour.
        map.addMarker(
            MarkerOptions()
                .position(
                    LatLng(
                        merchant.latitude!!.toString().toDouble(),
                        merchant.longitude!!.toString().toDouble()
                    )
                )
                .title(merchant.merchantName)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))
        ).also {
            markerMerchants[it] = merchant

            return it
        }
    }

    @Override
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Shown markers bounce in; hidden ones simply disappear. An id outside the three switches does
     * nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switchMapDining -> {
                diningMarkers.forEach {
                    it.isVisible = buttonView.isChecked
                    if (buttonView.isChecked) animateMarkerBounce(it)
                }
            }
            R.id.switchMapShopping -> {
                shoppingMarkers.forEach {
                    it.isVisible = buttonView.isChecked
                    if (buttonView.isChecked) animateMarkerBounce(it)
                }
            }
            R.id.switchMapOther -> {
                otherMarkers.forEach {
                    it.isVisible = buttonView.isChecked
                    if (buttonView.isChecked) animateMarkerBounce(it)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate, so its setup is in place before the activity is created.
        ActivityHelper.prepareActivity(this)
        super.onCreate(bundle)
        FirebaseAnalytics.getInstance(this)

        with(Gson()) {
            // Parsed from the merchants extra. onMapReady reads merchants, so this must succeed
            // before the map is requested.
            merchants = fromJson(intent.getStringExtra("merchants"), Merchants::class.java)
        }

        searchLat = intent.getDoubleExtra("searchlat", geoHelper.latitude)
        searchLng = intent.getDoubleExtra("searchlng", geoHelper.longitude)
        online = intent.getBooleanExtra("online", false)
        areSearching = intent.getBooleanExtra("areSearching", false)

        setContentView(R.layout.fragmentactivity_merchants_map)

        val diningSwitch = findViewById<View>(R.id.switchMapDining)  as SwitchCompat
        diningSwitch.setOnCheckedChangeListener(this)

        val shoppingSwitch = findViewById<View>(R.id.switchMapShopping)  as SwitchCompat
        shoppingSwitch.setOnCheckedChangeListener(this)

        val otherSwitch = findViewById<View>(R.id.switchMapOther)  as SwitchCompat
        otherSwitch.setOnCheckedChangeListener(this)

        // The lists are created here, before onStart asks for the map, so onMapReady and the
        // switches find them initialized.
        diningMarkers = ArrayList()
        shoppingMarkers = ArrayList()
        otherMarkers = ArrayList()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Show the user's location only when a location permission is granted
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Without either permission the my-location layer stays off, and the rest of setup
            // still runs.
            map.isMyLocationEnabled = true
        }

        map?.run {

            setOnInfoWindowClickListener(MerchantInfoWindowClickListener(this@MapDisplay))

            // Centres on the search point at zoom 11.
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        searchLat, searchLng
                    ), 11f
                )
            )

            uiSettings.isZoomControlsEnabled = false

            // Routing when offline: a category equal to title_dining, ignoring case, gets a red
            // pin in diningMarkers. One equal to title_shopping gets a blue pin in
            // shoppingMarkers, and anything else a green pin in otherMarkers. When online, every
            // merchant gets a green pin in otherMarkers. A null merchant list adds no markers.
            merchants.merchants?.forEach {
                when {
                    online || !it.category.equals(resources.getString(R.string.title_dining), ignoreCase = true) -> {
                        when {
                            online || !it.category.equals(resources.getString(R.string.title_shopping), ignoreCase = true) -> {
                                otherMarkers.add(addMerchantMarker(it, BitmapDescriptorFactory.HUE_GREEN))
                            }
                            else -> shoppingMarkers.add(addMerchantMarker(it, BitmapDescriptorFactory.HUE_BLUE))
                        }
                    }
                    else -> diningMarkers.add(addMerchantMarker(it, BitmapDescriptorFactory.HUE_RED))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout's map fragment is looked up on every start, but only the first start requests
        // the map.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        if (!mapRequested) {
            mapRequested = true
            mapFragment.getMapAsync(this)
        }
    }
}
