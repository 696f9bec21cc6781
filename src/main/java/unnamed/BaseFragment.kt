/*
 * Supplies the shared base for screens: Dagger field injection, per-screen action bar and bottom
 * bar visibility, a lazily built cache of view lookups, and helpers that turn navigation events
 * into browser, in-app web, phone, app-launch or email actions. onAttach injects the fields before
 * anything else runs, so every member that reads an injected helper depends on the fragment having
 * been attached. Views found through getCachedView are kept in a map tied to the current view
 * hierarchy, and onDestroyView empties it. onViewCreated tints the progress bar and onResume logs
 * the screen to Crashlytics and Analytics.
 */
package unnamed

import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.BSIN2NSavings17749.BuildConfig
import com.BSIN2NSavings17749.R
import com.GalneVio.features.main.presentation.MainActivity
import com.gimbal.android.PlaceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.lang.reflect.Field
import java.util.Locale
import javax.inject.Inject

abstract class BaseFragment : Fragment(), HasAndroidInjector {
    /**
     * Read by updateBottomNavVisibility; a subclass overrides this with false to hide the host's
     * action bar while it is shown.
     */
    open val toolbarEnabled = true
    /**
     * Read by updateBottomNavVisibility; false sets the host's bottom navigation view to GONE
     * rather than INVISIBLE, so it takes no space.
     */
    open val bottomNavVisible = true

    @Inject
    lateinit var modelFactory: ModelFactory

    @Inject
    lateinit var urls: ServerConfig

    @Inject
    lateinit var settings: SharedPreferences

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var dialogUtil: DialogUtil

    @Inject
    lateinit var uiUtil: BrandedViewHelper

    @Inject
    lateinit var geoHelper: UserLocationTracker

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Hands back the injected dispatcher, so fragments hosted by this one can be injected through
     * it.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // The injected helpers under the names some screens use.

    val viewModelFactory: ModelFactory get() = modelFactory

    val dialogHelper: DialogUtil get() = dialogUtil

    /**
     * Returns the same DialogUtil instance as dialogHelper and dialogUtil, so all three names act
     * on one object.
     */
    val alertManager: DialogUtil get() = dialogUtil

    val brandedViewHelper: BrandedViewHelper get() = uiUtil

    /** The holder of the injected settings (callers read settingsProvider.settings). */
    val settingsProvider: BaseFragment get() = this

    /** The hosting activity's context. */
    val fragmentContext: Context get() = requireContext()

    /** Shows or hides the action bar and the bottom bar as this screen wants them. */
    fun prepareView() = updateBottomNavVisibility()

    /**
     * Does the same work as prepareView; both only apply the visibility flags above.
     */
    fun beforeCreateView() = updateBottomNavVisibility()

    /**
     * Hides the soft keyboard using the focused view's window token, or a freshly created View
     * when nothing has focus. Any exception is swallowed, and when the fragment is detached both
     * lookups are null, so the call does nothing.
     */
    fun hideKeyboard() {
        try {
            val imm = activity?.let { fragmentActivity ->
                fragmentActivity.currentFocus
                    ?: View(requireActivity())
            }
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(imm?.windowToken, 0)
        } catch (exception: Exception) {
        }
    }

    /**
     * Logs the click, then opens a map query built from the merchant's coordinates. A null
     * merchant or a missing latitude or longitude records an exception carrying the
     * discountLocationId and shows the generic error dialog instead.
     */
    fun openMapForMerchant(m: MerchantLocation?) {
        FirebaseCrashlytics.getInstance()
            .log(String.format("%s | %s | %s | %s", LOG_TAG, "User Clicked", "onMapForMerchantSelected", ""))
        // The null check on m?.latitude also proves m is non-null, which lets m.longitude be read
        // without a safe call.
        if (m?.latitude != null && m.longitude != null) {
            val uri = "http://maps.google.com/maps?q=loc:" + m.latitude + "," + m.longitude
            val intent = Intent(Intent.ACTION_VIEW, UriFactory.createUri(0, uri))
            startActivity(intent)
        } else {
            val error = Exception("Cannot show map for merchant. Merchant or late/long was null. DiscountLocationId = " + m?.discountLocationId)
            FirebaseCrashlytics.getInstance()
                .recordException(error)
            dialogUtil.showDialog(context, ErrorDialogRequest())
        }
    }

    /**
     * Chooses an action from the integer type that UriFactory.uriType returns for the event's URI
     * string. Codes 0, 1, 2, 3 and 5 each have a branch; any other code, 4 included, shows the
     * error dialog.
     */
    fun handleNavigationEvent(event: NavigationEvent) {
        when (UriFactory.uriType(event.uriString)) {
            0 -> openUri(UriFactory.resolveUri(event.uriString, event.target))
            1 -> {
                val internalUri: Uri = UriFactory.resolveUri(event.uriString, event.target)
                // With openInApp set, the resolved URI is serialized into WebViewDependencies as
                // JSON and passed with the title to the web fragment destination; otherwise it
                // goes to an external viewer through openUri.
                if (event.openInApp) {
                    val controller: NavController = NavHostFragment.findNavController(this)
                    val requiredContext = requireContext()
                    val arguments = bundleOf(
                        "title" to event.title,
                        "dependencies" to Gson().toJson(WebViewDependencies(internalUri.toString()))
                    )
                    ActivityHelper.safeNavigate(controller, requiredContext, R.id.nav_fragment_web, arguments)
                } else {
                    openUri(internalUri)
                }
            }
            2 -> {
                val callUri: Uri = UriFactory.createUri(2, event.target)
                // The call intent is built inside the callback given to requestPermissions, so the
                // dial only happens if that helper invokes the callback.
                ActivityHelper.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    PermissionRationale(
                        rationaleMessage = "This action cannot be completed without the requested permission",
                        permanentlyDeniedMessage = "This action cannot be completed without the requested permission"
                    )
                ) {
                    val callIntent = Intent(Intent.ACTION_CALL)
                    callIntent.data = callUri
                    startActivity(callIntent)
                }
            }
            3 -> sendSupportEmail()
            5 -> {
                var intent: Intent? = null

                context?.packageManager?.run {
                    // A null package name is looked up as an empty string, which yields no launch
                    // intent and so takes the fallback branch.
                    intent = getLaunchIntentForPackage(event.packageName ?: "")
                }
                // When the package cannot be launched, the event's URI is resolved and opened
                // instead, so a missing app still leads somewhere.
                if (intent == null) {
                    val marketUri = UriFactory.resolveUri(event.uriString, event.target)
                    openUri(marketUri)
                } else {
                    // NEW_TASK is added because the intent is started from the context rather than
                    // from this fragment.
                    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(intent)
                }
            }
            else -> activity?.run {
                dialogUtil.showDialog(this, ErrorDialogRequest())
            }
        }
    }

    /**
     * Runs the same permission-guarded call flow as type 2 above, using the customer service
     * number from resources. It always returns null.
     */
    fun callCustomerService(): Any? {
        ActivityHelper.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CALL_PHONE),
            PermissionRationale(
                rationaleMessage = "This action cannot be completed without the requested permission",
                permanentlyDeniedMessage = "This action cannot be completed without the requested permission"
            )
        ) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = UriFactory.createUri(2, getString(R.string.customer_service_phone))
            startActivity(callIntent)
        }
        return null
    }

    /**
     * Builds a plain-text diagnostic report of device, permissions, location and notification
     * state, then offers it through an email chooser to the customer service address.
     */
    fun sendSupportEmail() {
        val currentApiVersion = Build.VERSION.SDK_INT
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // The app name is looked up by resource name under the application id, rather than through
        // a generated resource constant.
        val applicationName = appContext.resources
            .getText(appContext.resources.getIdentifier("app_name", "string", BuildConfig.APPLICATION_ID)).toString()
        val release = Build.VERSION.RELEASE
        val builder = StringBuilder()
        builder.append("android : $release")
        // Reads every public int constant in VERSION_CODES by reflection and appends the name
        // whose value equals SDK_INT. On API 30 this adds " : R : sdk=30". Fields that cannot be
        // read keep -1 and never match.
        val fields: Array<Field> = Build.VERSION_CODES::class.java.fields
        for (field in fields) {
            val fieldName = field.name
            var fieldValue = -1
            try {
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            if (fieldValue == currentApiVersion) {
                builder.append(" : ")
                    .append(fieldName)
                    .append(" : ")
                    .append("sdk=")
                    .append(fieldValue)
            }
        }
        val developerInfo = builder.toString()
        val placeManager = PlaceManager.getInstance()
        val locationAvailable = placeManager.isMonitoring().toString()
        // Each stored value falls back to "Unknown" when its key has never been written.
        val lastOnVisitDate = settings.getString("LAST_ON_VISIT_START_DATE", "Unknown")
        val lastNoteSendDate = settings.getString("LAST_SEND_LOCAL_NOTE_DATE", "Unknown")
        val lastGimbalSettingsChangeDate = settings.getString("LAST_LOCATION_SETTINGS_CHANGE_DATE", "Unknown")
        val lastGimbalCallbackDate = settings.getString("LAST_GIMBAL_CALLBACK_DATE", "Unknown")
        val lastGimbalCallbackResponseValidity = settings.getString("LAST_GIMBAL_CALLBACK_RESPONSE_VALID", "Unknown")
        val gpsProviderEnabled = settings.getString("GPS_PROVIDER_ENABLED", "Unknown")
        val networkEnabled = settings.getString("NETWORK_ENABLED", "Unknown")
        // Reformats a stored map string into indented lines. For example "{Deals=true,
        // News=false}" becomes a newline, "    deals: true", a newline, then "     news: false"
        // and a final newline. A missing key gives an empty string here, not "Unknown".
        val notificationPreferences = settings.getString("notePrefs", "")?.replace("{", "\n    ")
            ?.replace(",", "\n    ")
            ?.replace("=", ": ")
            ?.replace("}", "\n")
            ?.toLowerCase(Locale.US)
        val fineLocationPermissionEnabled = ActivityHelper.hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION).toString()
        val coarseLocationPermissionEnabled = ActivityHelper.hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION).toString()
        // Background location is a separate permission only from Android Q, so older versions
        // report a fixed sentence.
        val backgroundLocationPermissionEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ActivityHelper.hasPermission(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION).toString()
            else "Not applicable for this this version of Android"
        val cameraPermissionEnabled = ActivityHelper.hasPermission(appContext, Manifest.permission.CAMERA).toString()
        val callPermissionEnabled = ActivityHelper.hasPermission(appContext, Manifest.permission.CALL_PHONE).toString()
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER).toString()
        val message = StringBuilder()
        message.append("\n\n\nDevice Information:")
            .append("\nDevice Type: Android")
            .append("\nDevice Model: ").append(manufacturer).append(" ").append(model)
            .append("\nOS version: ").append(developerInfo)
            .append("\nApp Name: ").append(applicationName)
            .append("\nApp Version: ").append(BuildConfig.VERSION_NAME)
            .append("\nApp Build Version: ").append(BuildConfig.VERSION_CODE)
            .append("\n\nDevice Settings: ")
        //Report if locations services are on
        val isLocationSet = (!TextUtils.isEmpty(
            Settings.Secure.getString(
                uiUtil.appContext.contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
        )).toString()
        // The location services flag above is true when the secure providers-allowed setting is a
        // non-empty string.
        message.append("\nOS Location Services Enabled: ").append(isLocationSet)
            .append("\nGPS Enabled: ").append(gpsStatus)
        message.append("\n\nApp Permissions: ")
            .append("\nAccess Background Location: ")
            .append(backgroundLocationPermissionEnabled)
            .append("\nAccess Fine Location: ")
            .append(fineLocationPermissionEnabled)
            .append("\nAccess Course Location: ")
            .append(coarseLocationPermissionEnabled)
            .append("\nAccess Camera: ")
            .append(cameraPermissionEnabled)
            .append("\nCall Phone: ")
            .append(callPermissionEnabled)
            .append("\nNotification Preferences: ")
            .append(notificationPreferences)
        // App State holds the stored event and callback dates, whether the place manager is
        // monitoring, and whether the location tracker reports no location set.
        message.append("\n\n App State:")
            .append("\nLast Notifiable Event Date: ")
            .append(lastOnVisitDate)
            .append("\nLast Notification Date: ")
            .append(lastNoteSendDate)
            .append("\nLast Settings Change Detected: ")
            .append(lastGimbalSettingsChangeDate)
            .append("\nGM: ").append(locationAvailable)
            .append("\nLast GC Date: ")
            .append(lastGimbalCallbackDate)
            .append(" (")
            .append(lastGimbalCallbackResponseValidity)
            .append(")")
            .append("\nGPS Provider Enabled: ").append(gpsProviderEnabled)
            .append("\nNetwork Enabled: ").append(networkEnabled)
            .append("\nUsing Zip: ").append(geoHelper.isLocationUnset().toString())
        // On Android O and later, the main channel counts as "Off" only when its importance is
        // IMPORTANCE_NONE. The message is rebuilt with that line appended last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mChannel =
                mNotificationManager.getNotificationChannel("GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID")
            val notificationStatus: Boolean = mChannel.importance == NotificationManagerCompat.IMPORTANCE_NONE
            val notifcationStatustext: String = if (notificationStatus) "Off" else "On"
            val text = "$message\n Main Notification Channel Status: $notifcationStatustext"
            message.clear()
            message.append(text)
        }
        val to = arrayOf(getString(R.string.customer_service_email))
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The rfc822 type limits the chooser's targets to apps that accept mail.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.customer_service_email_subject))
        emailIntent.putExtra(Intent.EXTRA_TEXT, message.toString())
        // With no app able to handle the chooser, a toast is shown instead of letting the
        // exception escape.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(appContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /***
     * Handle an Android path.
     * @param path an android path.
     */
    fun openPath(path: String) {
        // Opens the URI built by UriFactory type 1 from the path. A missing handler is recorded,
        // and the error dialog appears only while an activity is attached.
        val intent = Intent(Intent.ACTION_VIEW, UriFactory.createUri(1, path))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
            activity?.let { dialogUtil.showDialog(it, ErrorDialogRequest()) }
        }
    }

    /***
     * Handle a uri.
     * @param uri the uri to open.
     */
    fun openUri(uri: Uri) {
        // Same fallback as openPath, but the given URI is used as is.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
            activity?.let { dialogUtil.showDialog(it, ErrorDialogRequest()) }
        }
    }

    /**
     * Created on first lookup and emptied in onDestroyView, so views from a destroyed hierarchy
     * are never handed back.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The host must be MainActivity, or the cast throws. When the fragment is detached, both steps
     * are skipped.
     */
    fun updateBottomNavVisibility() {
        (activity as MainActivity?)?.let {
            if (toolbarEnabled) it.supportActionBar?.show()
            else it.supportActionBar?.hide()
        }
        (activity as MainActivity?)?.let {
            it.findViewById<BottomNavigationView>(com.BSIN2NSavings17749.R.id.navigation).visibility =
                if (bottomNavVisible) View.VISIBLE
                else View.GONE
        }
    }

    override fun onAttach(context: Context) {
        // apply field injection
        ActivityHelper.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Only empties the map; the map object itself is kept for reuse.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun findCachedViewById(id: Int): View? = getCachedView(id)

    /**
     * Returns the cached view or looks it up in the current view. Before the view exists it
     * returns null and caches nothing. An id not found in the layout is stored as null, but since
     * null counts as a miss it is searched again on the next call.
     */
    open fun getCachedView(id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var result: View? = cache[id]
        if (result == null) {
            val view = view ?: return null
            result = view.findViewById(id)
            cache[id] = result
        }
        return result
    }

    /**
     * The host must be an AppCompatActivity. With no action bar, calling toString on the null
     * title makes pageTitle the text "null".
     */
    override fun onResume() {
        super.onResume()
        val fragmentActivity = activity as AppCompatActivity
        val pageTitle: String? = fragmentActivity.supportActionBar?.title.toString()
        val childClassSimpleName: String = javaClass.simpleName
        FirebaseCrashlytics.getInstance()
            .log(String.format("%s | %s | %s | %s", "Screen View", "Fragment: $childClassSimpleName", "Actionbar Title: $pageTitle", ""))
        // Reports the screen to Analytics under the action bar title, with the subclass's simple
        // name as the screen class.
        FirebaseAnalytics.getInstance(appContext).setCurrentScreen(requireActivity(), pageTitle, childClassSimpleName)
        FirebaseCrashlytics.getInstance().log("Current Screen Info: title=$pageTitle childClassSimpleName=$childClassSimpleName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tints progressBar1 with the bank colour when the layout has one; layouts without it give
        // null and are left unchanged.
        val progressBar = getCachedView(R.id.progressBar1) as ProgressBar?
        progressBar?.indeterminateDrawable?.setColorFilter(uiUtil.bankColor(), PorterDuff.Mode.MULTIPLY)
    }

    companion object {
        /**
         * Used as the first field of the Crashlytics breadcrumb in openMapForMerchant.
         */
        private const val LOG_TAG = "BaseFragment"
    }
}
