/*
 * Hosts the bottom-navigation screen and ties together session checks, the location permission
 * chain, notification preference handling and navigation requested by incoming intents. onCreate
 * wires the view model observers, the single menu item, the notification channel and one-time
 * migrations of stored preferences, and onStart, which runs after it on each return to the
 * foreground, styles the bars, binds navController and checks the session. Location monitoring is
 * started only through startLocationMonitoring, which the permission flow in
 * requestBackgroundLocation, onRequestPermissionsResult and onActivityResult reaches once the
 * grants exist. Intents delivered to a running instance go through onNewIntent, which decodes a
 * JSON extra and navigates to a matching destination.
 */
package com.GalneVio.features.main.presentation

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.BSIN2NSavings17749.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import javax.inject.Inject
import unnamed.ActivityHelper
import unnamed.BackgroundLocationPermissionListener
import unnamed.BaseActivity
import unnamed.BrandedViewHelper
import unnamed.ErrorDialogRequest
import unnamed.ResourceType
import unnamed.DialogUtil
import unnamed.EmptyPlaceholder
import unnamed.ErrorDialogFragment
import unnamed.Event
import unnamed.LegacyCredentialStore
import unnamed.LocationMonitorListener
import unnamed.MainViewModel
import unnamed.MerchantDependencies
import unnamed.ModelFactory
import unnamed.NavigateDownEvent
import unnamed.NoOpClickListener
import unnamed.PermissionRationale
import unnamed.PlaceManager
import unnamed.MemberRedemption
import unnamed.SessionManager
import unnamed.UserLocationTracker
import unnamed.navigate

/**
 * Main activity.
 */
class MainActivity : BaseActivity() {

    /**
     * Assigned in onStart, so every method that reads it relies on onStart having run first;
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    @Inject
    lateinit var modelFactory: ModelFactory
    /**
     * Created lazily on first access with modelFactory, so the factory must be injected before
     * onCreate's observers first read viewModel.
     */
    private val viewModel by viewModels<MainViewModel> { modelFactory }
    /**
     * Looks the controller up from the host fragment directly instead of reading the navController
     * field.
     */
    override fun onSupportNavigateUp(): Boolean = findNavController(R.id.nav_host_fragment).navigateUp()

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var geoHelper: UserLocationTracker

    @Inject
    lateinit var uiUtil: BrandedViewHelper

    @Inject
    lateinit var dialogUtil: DialogUtil

    @Inject
    lateinit var settings: SharedPreferences

    @Inject
    lateinit var session: SessionManager

    /**
     * Reads the activity's intent and shows one of two dialogs: an ErrorDialogFragment with an
     * action button when all four action extras exist, else an ErrorDialogRequest carrying
     * EXTRA_MESSAGE. Reached from onStart while PreventAccess is set and from the dialogEvent
     * observer on EmptyPlaceholder; any exception is recorded to Crashlytics and swallowed.
     */
    fun handleIntentExtras() {
        try {
            val intent = intent
            settings.run {
                // A true PreventAccess flag logs the session out first, but the dialog below is
                // still shown afterwards.
                val preventAccess = getBoolean("PreventAccess", false)

                if (preventAccess) {
                    session.logout()
                }
                // All four extras must be present; EXTRA_MESSAGE is not required, and any extra
                // that is absent or not a string becomes an empty string.
                if (intent.hasExtra("EXTRA_ACTION_TITLE") &&
                    intent.hasExtra("EXTRA_ACTION_BUTTON_TEXT") &&
                    intent.hasExtra("EXTRA_ACTION_TYPE") &&
                    intent.hasExtra("EXTRA_ACTION_VALUE")) {
                    val message = intent.getStringExtra("EXTRA_MESSAGE") ?: ""
                    val actionMessage = intent.getStringExtra("EXTRA_ACTION_TITLE") ?: ""
                    val actionButtonText = intent.getStringExtra("EXTRA_ACTION_BUTTON_TEXT") ?: ""
                    val actionType = intent.getStringExtra("EXTRA_ACTION_TYPE") ?: ""
                    // The fragment manager tag "loginConfigAlert" identifies this dialog instance.
                    ErrorDialogFragment.create(message, actionMessage, actionButtonText, actionType,
                        intent.getStringExtra("EXTRA_ACTION_VALUE") ?: "")
                        .show(supportFragmentManager, "loginConfigAlert")
                } else {
                    // Null when the extra is absent; it is passed to ErrorDialogRequest unchanged.
                    val message = intent.getStringExtra("EXTRA_MESSAGE")
                    val alert = ErrorDialogRequest(message)
                    dialogUtil.showDialog(this@MainActivity, alert)
                }
            }
        }
        catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }


    /**
     * Starts the tracker only when fine and coarse location are granted, plus background location
     * on Q (API 29) and later, since below Q background access is not a separate permission;
     * otherwise it returns without any message.
     */
    fun startLocationMonitoring() {
        if (ActivityHelper.hasPermission(this, ACCESS_FINE_LOCATION) &&
            ActivityHelper.hasPermission(this, ACCESS_COARSE_LOCATION) &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ActivityHelper.hasPermission(this, ACCESS_BACKGROUND_LOCATION))) {

            // Gets this method's name by reflection on an anonymous object for the log line,
            // falling back to an empty string.
            val methodName = object {}.javaClass.enclosingMethod?.name ?: ""
            FirebaseCrashlytics.getInstance().log(
                String.format("%s | %s | %s", "MainActivity", methodName,
                    "Gimbal PlaceManager.isMonitoring = ${PlaceManager.getInstance().isMonitoring}")
            )
            // initialize runs before setListener, and each call attaches a new
            // LocationMonitorListener bound to this activity.
            geoHelper.initialize()
            geoHelper.setListener(LocationMonitorListener(this))
        }
    }

    /**
     * Chooses the request by API level. On R (30) and later only the foreground permissions are
     * requested, and background access is then offered through a dialog whose Yes button uses
     * request code 1337, answered in onRequestPermissionsResult. On Q all three are asked
     * together; below Q only fine and coarse exist.
     */
    fun requestBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityHelper.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION),
                PermissionRationale(
                    rationaleMessage = "Some features of the application will not function properly without the requested permissions",
                    permanentlyDeniedMessage = "Some features of the application will not function properly without the requested permissions"
                )
            ) {
                // With background already granted monitoring starts at once; otherwise Yes hands
                // off to BackgroundLocationPermissionListener and No does nothing.
                if (ActivityHelper.hasPermission(this, ACCESS_BACKGROUND_LOCATION)) {
                    startLocationMonitoring()
                }
                else if (!ActivityHelper.hasPermission(this, ACCESS_BACKGROUND_LOCATION)) {
                    val alert = AlertDialog.Builder(this)
                        .setTitle("Enable Background Location?")
                        .setMessage("Some features of the application will not function properly without the requested permissions")
                        .setPositiveButton(R.string.yes, BackgroundLocationPermissionListener(this, 1337))
                        .setNegativeButton(R.string.no, NoOpClickListener)
                        .create()
                    alert.show()
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // On Q background location can be asked in the same batch as the foreground
            // permissions.
            ActivityHelper.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION),
                PermissionRationale(
                    rationaleMessage = "Some features of the application will not function properly without the requested permissions",
                    permanentlyDeniedMessage = "Some features of the application will not function properly without the requested permissions"
                )
            ) {
                // startLocationMonitoring rechecks every permission itself, so calling it here is
                // harmless when some were denied.
                startLocationMonitoring()
            }
        }
        else {
            ActivityHelper.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION),
                PermissionRationale(
                    rationaleMessage = "Some features of the application will not function properly without the requested permissions",
                    permanentlyDeniedMessage = "Some features of the application will not function properly without the requested permissions"
                )
            ) {
                startLocationMonitoring()
            }
        }

    }

    /**
     * Colours the action bar with the bank colour, its stacked area white, and the bottom
     * navigation items from a state list built from darkerGrey and the bank colour.
     * supportActionBar!! throws if the window has no action bar; it runs from onStart after
     * onCreate's setContentView.
     */
    fun styleActionBar() {
        val bar = supportActionBar!!
        val mainColor = uiUtil.bankColor()
        val backgroundColor = ColorDrawable(mainColor)
        bar.setBackgroundDrawable(backgroundColor)

        val stackedBackground = Color.parseColor("#ffffff")
        val stackedBackgroundDrawable = ColorDrawable(stackedBackground)
        bar.setStackedBackgroundDrawable(stackedBackgroundDrawable)


        val darkerGrey = ContextCompat.getColor(this, R.color.darkerGrey)
        val buttonColorStates = uiUtil.buildColorStateList(
            darkerGrey,
            uiUtil.bankColor(),
            darkerGrey)

        val navView = findViewById<BottomNavigationView>(R.id.navigation)
        navView.run {
            // Text and icons share one state list so both change colour together for each item
            // state.
            itemTextColor = buttonColorStates
            itemIconTintList = buttonColorStates
        }
    }

    /**
     * Only request code 1200 is handled. RESULT_OK restarts the location permission flow through
     * requestBackgroundLocation; cancelled and any other result are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            1200 -> {

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", "MainActivity", "onActivityResult", "REQUEST_CHECK_SETTINGS - RESULT_OK", "All required changes were successfully made"))
                        requestBackgroundLocation()
                    }
                    Activity.RESULT_CANCELED -> {
                        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", "MainActivity", "onActivityResult", "REQUEST_CHECK_SETTINGS - RESULT_CANCELED", "The user was asked to change settings, but chose not to"))
                    }
                    else -> {
                        FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", "MainActivity", "onActivityResult", "REQUEST_CHECK_SETTINGS - default", "result was neither RESULT_OK nor RESULT_CANCELED"))
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is set.
        ActivityHelper.setupWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_nav)

        // Each emitted preference is stored under notePrefsDefault, which onStart checks before
        // fetching again. "off" in any case stops monitoring if it is running and "on" starts it
        // if stopped; for example "ON" while idle calls startMonitoring, and any other value is
        // only stored.
        viewModel.notificationPreference.observe(this, {
            settings.edit().putString("notePrefsDefault", it).apply()
            if (it.equals("off", true) && PlaceManager.getInstance().isMonitoring) {
                PlaceManager.getInstance().stopMonitoring()
            } else if (it.equals("on", true) && !PlaceManager.getInstance().isMonitoring) {
                PlaceManager.getInstance().startMonitoring()
            }
        })

        // Only non-null content is dispatched, and ResourceType types other than the two below are
        // ignored.
        viewModel.dialogEvent.observe(this, { event: Event<ResourceType> ->
            event.getContentIfNotHandled()?.run {
                when (this) {
                    is ErrorDialogRequest -> {
                        dialogUtil.showDialog(this@MainActivity, this)
                    }
                    is EmptyPlaceholder -> {
                        // Shows a dialog built from the activity intent's extras.
                        handleIntentExtras()
                    }
                }
            }
        })

        val navView = findViewById<BottomNavigationView>(R.id.navigation)

        // Adds a single item with id 1900 at runtime, titled with the home string.
        navView.menu.add(
            Menu.NONE,
            1900,
            Menu.NONE,
            getString(R.string.home)).run {
            this.setIcon(R.drawable.ic_home)

        }

        // Any selected item pops the back stack to nav_fragment_home, keeping that destination,
        // and true marks the item selected.
        navView.setOnNavigationItemSelectedListener {
            navController.popBackStack(R.id.nav_fragment_home, false)
            true
        }

        //Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Created only when getNotificationChannel finds no channel with this id, so later
                // launches leave the existing channel unchanged.
                val channelId =
                    "GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID" // The id of the channel.
                val name: CharSequence = "Main" // The user-visible name of the channel.

                // Create a notification manager object.
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = notificationManager.getNotificationChannel(channelId)

                if (notificationChannel == null) {
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val mChannel = NotificationChannel(channelId, name, importance)
                    notificationManager.createNotificationChannel(mChannel)
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        // Until this stored flag is true, onCreate does not start the location permission flow.
        if(settings.getBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN",false)){
            requestBackgroundLocation()
        }

        // Moves a stored UN/PW pair into LegacyCredentialStore under EUN/EPW and removes the old
        // keys; if either is empty nothing is moved. This must precede the cleanup below, which
        // also deletes UN and PW, or on a first run they would be deleted before being copied.
        settings.run {
            val username = getString("UN", "")
            val password = getString("PW", "")

            if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
                LegacyCredentialStore.put("EUN", username)
                LegacyCredentialStore.put("EPW", password)

                edit().run {
                    remove("UN")
                    remove("PW")
                    apply()
                }
            }
        }

        // Runs once: after hasCleanedUpLegacySettings1 is stored true later launches skip it.
        // Inside edit().run, getString resolves to the outer SharedPreferences receiver because
        // Editor has no getters, so BankLogo is removed only when its stored value matches one of
        // the two names, while the other keys, including the older cleanup flag, are always
        // removed.
        settings.run {
            var hasCleanedUpLegacySettings1 = getBoolean("hasCleanedUpLegacySettings1", false)
            if (!hasCleanedUpLegacySettings1) {
                edit().run {
                    val bankLogo = getString("BankLogo", null)
                    if (bankLogo == "GalneVio" || bankLogo == "myperksnowdefaultlogo")
                        remove("BankLogo")
                    remove("GI")
                    remove("MI")
                    remove("MT")
                    remove("UA")
                    remove("UC")
                    remove("UF")
                    remove("UL")
                    remove("UN")
                    remove("UP")
                    remove("US")
                    remove("UZ")
                    remove("PW")
                    remove("SK")
                    remove(resources.getString(R.string.preference_key_json_dynamic_tabs))
                    remove("hasCleanedUpLegacySettings")
                    putBoolean("hasCleanedUpLegacySettings1", true)
                    apply()
                }
            }
        }

        val cacheKeys = settings.all.keys
        cacheKeys.toString()
    }

    /**
     * Handles only the first non-empty extra in the order alert, member redemption, merchant; each
     * is parsed with Gson and passed on re-encoded as "dependencies". getIntent is not replaced
     * here, so handleIntentExtras still reads the launching intent. Any exception, such as
     * malformed JSON, is recorded and a generic error dialog is shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val fromAlert = intent?.getStringExtra("INTENT_EXTRA_NAVIGATE_DOWN")
            val fromTicketOpenIntent = intent?.getStringExtra("MEMBER_REDEMPTION_ID")
            val fromMerchantIntent = intent?.getStringExtra("MERCHANT_INTEXT_EXTRA")

            if (!fromAlert.isNullOrEmpty()) {
                val action = Gson().fromJson(fromAlert, NavigateDownEvent::class.java)
                // An alert event navigates only when its destination is nav_fragment_fuel; any
                // other destination is consumed with no navigation.
                if (action.navDestinationId == R.id.nav_fragment_fuel) {
                    navigate(
                        navController,
                        this,
                        action.navDestinationId!!,
                        bundleOf(
                            "title" to action.title,
                            "dependencies" to Gson().toJson(action.fragmentDependencies)
                        )
                    )
                }
                return
            } else if (!fromTicketOpenIntent.isNullOrEmpty()) {
                val action = Gson().fromJson(fromTicketOpenIntent, MemberRedemption::class.java)
                navigate(
                    navController,
                    this,
                    R.id.nav_fragment_redemption_issue,
                    bundleOf(
                        "dependencies" to Gson().toJson(action)
                    )
                )
                return
            } else if (!fromMerchantIntent.isNullOrEmpty()) {
                val action = Gson().fromJson(fromMerchantIntent, MerchantDependencies::class.java)
                navigate(
                    navController,
                    this,
                    R.id.nav_fragment_merchant_notification,
                    bundleOf(
                        "dependencies" to Gson().toJson(action)

                    )
                )
                return
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            dialogUtil.showDialog(this, ErrorDialogRequest())
        }
    }

    /**
     * Only the home (up) item is handled, logging an analytics item_click and a Crashlytics
     * breadcrumb before navigating up; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        object {}.javaClass.enclosingMethod?.name
        return when (item.itemId) {
            android.R.id.home -> {
                FirebaseAnalytics.getInstance(this).logEvent("item_click", bundleOf("item_title" to "Home"))
                FirebaseCrashlytics.getInstance().log("item_click: item_title=Home")
                navController.navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        // Contains permissions that are requested by your app.
        permissions: Array<out String>,
        // Contains results for the corresponding permissions that are requested.
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1337, the one given to BackgroundLocationPermissionListener, is handled, and
        // only the first permission and result are read. A fine-location grant is only logged. A
        // background grant calls requestBackgroundLocation again; on R and later its callback then
        // finds background granted and starts monitoring.
        if (requestCode == 1337) {
            if (grantResults.isNotEmpty() && permissions[0] == ACCESS_FINE_LOCATION) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("MainActivity", "ACCESS_FINE_LOCATION PERMISSION_GRANTED ")
                }
            }
            else if (grantResults.isNotEmpty() && permissions[0] == ACCESS_BACKGROUND_LOCATION) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("MainActivity", "ACCESS_BACKGROUND_LOCATION PERMISSION GRANTED ")
                    requestBackgroundLocation()
                }
                else {
                    Log.i("MainActivity", "ACCESS_BACKGROUND_LOCATION PERMISSION not GRANTED ")
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the bar styling, navController binding and action bar setup
        // repeat each time the activity returns to the foreground.
        styleActionBar()

        navController = findNavController(R.id.nav_host_fragment)
        val appBarConfig = AppBarConfiguration.Builder(navController.graph).build()
        setupActionBarWithNavController(navController, appBarConfig)

        val memberId = session.member.memberId
        // A missing member id or group id logs out, but the rest of onStart still runs.
        if (memberId == null || session.member.groupId == null) {
            FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s", "MainActivity", "MemberId or GroupId was null", "Transitioning to Login"))
            session.logout()
        }
        // An empty value means no preference has been stored by the onCreate observer yet, so the
        // repository fetch runs only then and only for a non-empty member id.
        val notePrefsDefault = settings.getString("notePrefsDefault", "")
        if (notePrefsDefault.equals("", true)) {
            val emailAddress = session.member.memberId
            if (!emailAddress.isNullOrEmpty()) {
                viewModel.repository.getNotificationPreferences()
            }
        }
        // While PreventAccess stays true, every start logs the session out and shows the intent
        // dialog again.
        val preventAccess = settings.getBoolean("PreventAccess", false)
        if (preventAccess) {
            handleIntentExtras()
        }
    }

    companion object

}
