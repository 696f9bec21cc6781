/*
 * Shows and saves notification preferences and a list of muted merchants in one ListView. On each
 * start it rebuilds a flat list of NotePrefList rows: a header, the preference switches, a second
 * header, then one row per muted merchant from the local mutes table, or an empty placeholder. The
 * switches come from the saved notePrefs setting, or, when that is empty, from a preset chosen by
 * notePrefsDefault. Switch changes and onDestroy write the switches back to settings, and the "on"
 * switch also starts or stops PlaceManager. Unmuting deletes the merchant from the database and
 * the list, and onStart also warns about missing location permissions, a blocked notification
 * channel or location being off.
 */
package com.GalneVio.features.benefits.merchant.features.notification.preferences

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.BSIN2NSavings17749.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityHelper
import unnamed.BaseFragment
import unnamed.ConfigIssueClickListener
import unnamed.DialogListeners
import unnamed.MuteDbHelper
import unnamed.MuteItem
import unnamed.NotePrefList
import unnamed.NotePrefsAdapter
import unnamed.NotificationPreferencesService
import unnamed.PlaceManager
import unnamed.PreferenceFragmentCallback
import unnamed.SessionManager
import javax.inject.Inject

// The base class's appContext and settings under the names this screen calls them by.
private fun BaseFragment.getAppContext() = appContext
private fun BaseFragment.getSettings() = settings

/**
 * The fragment is both the screen and the adapter's listener: NotePrefsAdapter reports switch
 * flips and unmute taps back through onSwitchChanged and onMuteClicked, which change notePrefList
 * and then install a new adapter over the same list.
 */
class NotificationPreferenceFragment : BaseFragment(), NotePrefsAdapter.NotePrefListener {
    @Inject lateinit var notificationPreferencesService: NotificationPreferencesService
    @Inject lateinit var session: SessionManager

    private lateinit var listAdapter: NotePrefsAdapter
    /**
     * Every row the ListView shows, in display order; dataType ("header", "pref", "mute",
     * "emptyMute") tells which of the constructor's fields are used. It is cleared and refilled in
     * onStart, so rows are only ever appended after that point.
     */
    lateinit var notePrefList: ArrayList<NotePrefList>

    private lateinit var notePrefsJson: org.json.JSONObject
    private lateinit var dbHelper:MuteDbHelper

    /**
     * Mirrors the mutes table as last read, so onMuteClicked can map a tapped row back to a
     * database id.
     */
    private var muteList = ArrayList<MuteItem>()
    /**
     * Switch name to value, as read from settings in loadPreferences or as last written by
     * savePreferences.
     */
    private var prefValues = HashMap<String, Boolean>()

    /**
     * Memoised findViewById results keyed by view id; emptied in onDestroyView so no view from a
     * destroyed hierarchy is handed out again.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Reads every row of the mutes table into MuteItems. Columns are read by position, so the
     * table must keep the order id, name, address, city, distance, placeId, imageUrl; an id that
     * is not numeric makes toInt throw.
     */
    private fun getAllMutes(): ArrayList<MuteItem> {
        val tempArray: MutableList<MuteItem> = LinkedList()

        // build the query
        val query = "SELECT  * FROM mutes"

        // go over each row, build a mute item and add it to the list
        val db = dbHelper.writableDatabase
        val cursor: Cursor = db.rawQuery(query, null)

        // moveToFirst is false for an empty table, so no items are built and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                val muteItem = MuteItem()
                muteItem.id = cursor.getString(0).toInt()
                muteItem.name = cursor.getString(1)
                muteItem.address = cursor.getString(2)
                muteItem.city = cursor.getString(3)
                muteItem.distance = cursor.getDouble(4)
                muteItem.placeId = cursor.getString(5)
                muteItem.imageUrl = cursor.getString(6)
                tempArray.add(muteItem)
            } while (cursor.moveToNext())
        }
        cursor.close()

        return ArrayList(tempArray)
    }

    /**
     * Appends the muted-merchant rows after whatever rows are already in notePrefList, so callers
     * must add the preference rows first. Then it binds a new adapter over the whole list.
     */
    private fun loadMutes() {
        muteList.clear()

        // Replaces the list object, so the clear above only affects the old instance.
        muteList = getAllMutes()

        // With, say, two mutes, two "mute" rows are added; with none, one "emptyMute" row carrying
        // the no_muted_merchants text is added instead.
        if(muteList.size > 0) {
            for(i in 0 until muteList.size) {
                val muteItem = muteList[i]
                notePrefList.add(NotePrefList(null, false,
                    "mute",
                    muteItem.name,
                    muteItem.city,
                    null, null,
                    muteItem.address,
                    muteItem.imageUrl))
            }
        }
        else {
            val emptyText = getString(R.string.no_muted_merchants)
            notePrefList.add(NotePrefList(null, false,
                "emptyMute",
                emptyText,
                "",
                null, null,
                null, null))
        }

        val assetsLV1 = getCachedView(R.id.mutelist) as ListView
        assetsLV1.choiceMode = AbsListView.CHOICE_MODE_SINGLE

        listAdapter = NotePrefsAdapter(
            this.getAppContext(),
            getSettings(),
            notePrefList,
            this,
            notificationPreferencesService,
            session,
            urls
        )

        (getCachedView(R.id.mutelist) as ListView).adapter = listAdapter
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the preference rows from the notePrefs string saved by savePreferences, then the
     * mute rows. If the stored text is empty, fails to parse or has no keys, the method returns
     * before adding any row, so notePrefList stays empty and loadMutes is not reached.
     */
    fun loadPreferences() {
        val notePrefs: String? = getSettings().getString("notePrefs", "")

        try {
            notePrefsJson = JSONObject(notePrefs)

            if (notePrefsJson.length() > 0) {
                prefValues = HashMap()
                notePrefsJson.keys().forEach {
                    // Each stored value must be a Boolean; any other type makes the cast throw,
                    // and that exception is not the JSONException caught below.
                    var temp = notePrefsJson.get(it)
                    temp = temp as Boolean
                    prefValues[it] = temp
                }
            }
            else {
                return
            }
        }
        catch (ex: JSONException) {
            ex.localizedMessage
            return
        }

        val prefHeader = getString(R.string.label_notification_preferences)
        notePrefList.add(NotePrefList(null, false,
            "header",
            null,
            null,
            prefHeader, null,
            null, null))

        // A key missing from the saved map reads as off here, because only an exact true passes
        // the comparison.
        notePrefList.add(NotePrefList(getString(R.string.label_turn_on_notifications), (prefValues["on"] == true),
            "pref",
            null,
            null,
            null,
            "on",
            null, null))

        notePrefList.add(NotePrefList(getString(R.string.label_receive_dining_offers), (prefValues["dining"] == true),
            "pref",
            null,
            null,
            null,
            "dining",
            null, null))

        notePrefList.add(NotePrefList(getString(R.string.label_receive_shopping_offers), (prefValues["shopping"] == true),
            "pref",
            null,
            null,
            null,
            "shopping",
            null, null))

        // The fuel row appears only when FUEL_ENABLED is set. Unlike the other switches, a missing
        // "Fuel" key defaults to on through the elvis operator: with {on=true} saved, dining reads
        // false but Fuel reads true.
        if (getSettings().getBoolean("FUEL_ENABLED",false)) {
            notePrefList.add(
                NotePrefList(getText(R.string.fuel_notifications_setting) as String,
                    ((prefValues["Fuel"]) ?: true),
                    "pref",
                    null,
                    null,
                    null,
                    "Fuel",
                    null, null)
            )
        }

        notePrefList.add(NotePrefList(getString(R.string.label_receive_other_offers), (prefValues["other"] == true),
            "pref",
            null,
            null,
            null,
            "other",
            null, null))

        notePrefList.add(NotePrefList(getString(R.string.label_receive_only_favorite_merchant_offers), (prefValues["favs"] == true),
            "pref",
            null,
            null,
            null,
            "favs",
            null, null))

        val mutedHeader = getString(R.string.label_muted_merchants)

        notePrefList.add(NotePrefList(null, false,
            "header",
            null,
            null,
            mutedHeader, null,
            null, null))

        // Called last so the mute rows sit below the muted-merchants header.
        loadMutes()
    }

    /**
     * Walks every "pref" row and collects its switch value under a fixed key, matching names
     * case-insensitively. Rows of other types are skipped, so headers and mute rows never reach
     * the map. prefName is forced non-null, which holds because every "pref" row built in this
     * screen passes a name.
     */
    private fun savePreferences() {
        val tempMap = HashMap<String, Boolean>()
        // stored as "allOn": the value of the last switch seen, favourites excluded
        var allOn = false
        for(i in 0 until notePrefList.size) {
            if (notePrefList[i].dataType.equals("pref", true)) {
                when {
                    // The master switch also has side effects: it records notePrefsDefault as "on"
                    // or "off", and starts PlaceManager only if it is stopped, or stops it only if
                    // it is running.
                    notePrefList[i].prefName!!.equals("on", true) -> {
                        tempMap["on"] = notePrefList[i].noteSwitchValue
                        allOn = notePrefList[i].noteSwitchValue

                        val notePrefEditor = getSettings().edit()
                        if (notePrefList[i].noteSwitchValue == true) {
                            notePrefEditor.putString("notePrefsDefault", "on").apply()

                            val placeManager = PlaceManager.getInstance()
                            if (!placeManager.isStarted())
                            {
                                PlaceManager.getInstance().start()
                            }
                        }
                        else {
                            val placeManager = PlaceManager.getInstance()

                            if (placeManager.isStarted())
                            {
                                PlaceManager.getInstance().stop()
                            }

                            notePrefEditor.putString("notePrefsDefault", "off").apply()
                        }
                    }

                    notePrefList[i].prefName!!.equals("shopping", true) -> {
                        tempMap["shopping"] = notePrefList[i].noteSwitchValue
                        allOn = notePrefList[i].noteSwitchValue
                    }

                    notePrefList[i].prefName!!.equals("dining", true) -> {
                        tempMap["dining"] = notePrefList[i].noteSwitchValue
                        allOn = notePrefList[i].noteSwitchValue
                    }

                    notePrefList[i].prefName!!.equals("other", true) -> {
                        tempMap["other"] = notePrefList[i].noteSwitchValue
                        allOn = notePrefList[i].noteSwitchValue
                    }

                    notePrefList[i].prefName!!.equals("favs", true) -> {
                        tempMap["favs"] = notePrefList[i].noteSwitchValue
                    }

                    notePrefList[i].prefName!!.equals("Fuel", true) -> {
                        tempMap["Fuel"] = notePrefList[i].noteSwitchValue
                        allOn = notePrefList[i].noteSwitchValue
                    }
                }
            }
        }

        // Example: with the "on" preset and fuel enabled, rows are seen as on true, dining true,
        // shopping true, Fuel true, other false, favs true, so allOn ends false, taken from other.
        tempMap["allOn"] = allOn

        prefValues = tempMap
        notePrefsJson = JSONObject(prefValues as Map<*, *>)

        val notePrefEditor = getSettings().edit()
        // The map's string form is stored under notePrefs, and a non-empty value there makes
        // onStart take the loadPreferences path from then on.
        notePrefEditor.putString("notePrefs", prefValues.toString()).apply()
    }

    /**
     * Fills the preference rows from a preset named by notePrefsDefault. "on" or "" turns on
     * everything except other and favs; "off" turns all off; "favs" turns on only the master
     * switch and favs. Any other value adds no preference rows, only the mute rows. The result is
     * saved at once, so later starts read it back through loadPreferences.
     */
    fun buildDefaultPreferenceList(defaultPref: String) {
        when {
            (defaultPref.equals("on", true)) or (defaultPref.equals("", true)) -> {
                val prefHeader = getString(R.string.label_notification_preferences)
                notePrefList.add(NotePrefList(null, false,
                    "header",
                    null,
                    null,
                    prefHeader, null,
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_turn_on_notifications), true,
                    "pref",
                    null,
                    null,
                    null,
                    "on",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_dining_offers), true,
                    "pref",
                    null,
                    null,
                    null,
                    "dining",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_shopping_offers), true,
                    "pref",
                    null,
                    null,
                    null,
                    "shopping",
                    null, null))

                if (getSettings().getBoolean("FUEL_ENABLED",false)) {
                    notePrefList.add(NotePrefList(getText(R.string.fuel_notifications_setting) as String, true,
                        "pref",
                        null,
                        null,
                        null,
                        "Fuel",
                        null, null))
                }

                notePrefList.add(NotePrefList(getString(R.string.label_receive_other_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "other",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_only_favorite_merchant_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "favs",
                    null, null))

                val mutedHeader = getString(R.string.label_muted_merchants)

                notePrefList.add(NotePrefList(null, false,
                    "header",
                    null,
                    null,
                    mutedHeader, null,
                    null, null))
            }

            defaultPref.equals("off", true) -> {
                val prefHeader = getString(R.string.label_notification_preferences)
                notePrefList.add(NotePrefList(null, false,
                    "header",
                    null,
                    null,
                    prefHeader, null,
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_turn_on_notifications), false,
                    "pref",
                    null,
                    null,
                    null,
                    "on",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_dining_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "dining",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_shopping_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "shopping",
                    null, null))

                if (getSettings().getBoolean("FUEL_ENABLED",false)) {
                    notePrefList.add(NotePrefList(getText(R.string.fuel_notifications_setting) as String, false,
                        "pref",
                        null,
                        null,
                        null,
                        "Fuel",
                        null, null))
                }

                notePrefList.add(NotePrefList(getString(R.string.label_receive_other_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "other",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_only_favorite_merchant_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "favs",
                    null, null))

                val mutedHeader = getString(R.string.label_muted_merchants)

                notePrefList.add(NotePrefList(null, false,
                    "header",
                    null,
                    null,
                    mutedHeader, null,
                    null, null))
            }

            defaultPref.equals("favs", true) -> {
                val prefHeader = getString(R.string.label_notification_preferences)
                notePrefList.add(NotePrefList(null, false,
                    "header",
                    null,
                    null,
                    prefHeader, null,
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_turn_on_notifications), true,
                    "pref",
                    null,
                    null,
                    null,
                    "on",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_dining_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "dining",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_shopping_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "shopping",
                    null, null))

                if (getSettings().getBoolean("FUEL_ENABLED",false)) {
                    notePrefList.add(NotePrefList(getText(R.string.fuel_notifications_setting) as String, false,
                        "pref",
                        null,
                        null,
                        null,
                        "Fuel",
                        null, null))
                }

                notePrefList.add(NotePrefList(getString(R.string.label_receive_other_offers), false,
                    "pref",
                    null,
                    null,
                    null,
                    "other",
                    null, null))

                notePrefList.add(NotePrefList(getString(R.string.label_receive_only_favorite_merchant_offers), true,
                    "pref",
                    null,
                    null,
                    null,
                    "favs",
                    null, null))

                val mutedHeader = getString(R.string.label_muted_merchants)

                notePrefList.add(NotePrefList(null, false,
                    "header",
                    null,
                    null,
                    mutedHeader, null,
                    null, null))
            }
        }

        // Mute rows follow the preset rows here too; the adapter bound inside loadMutes is
        // replaced just below by an identical one.
        loadMutes()

        listAdapter = NotePrefsAdapter(
            this.getAppContext(),
            getSettings(),
            notePrefList,
            this,
            notificationPreferencesService,
            session,
            urls
        )

        (getCachedView(R.id.mutelist) as ListView).adapter = listAdapter
        // Saving here also runs the master switch's side effects, so the "on" and "favs" presets
        // start PlaceManager and "off" stops it.
        savePreferences()
    }

    /**
     * Unmutes the merchant whose row was tapped. The row is matched to a MuteItem by
     * case-insensitive name; if two mutes share a name, the last one in muteList wins. No database
     * or list change happens when no name matches. The row's muteMerchName must be non-null, which
     * holds for "mute" rows built in loadMutes.
     */
    override fun onMuteClicked(position: Int) {
        val wtf = notePrefList[position]
        var mute: MuteItem? = null

        for (x in muteList) {
            if (wtf.muteMerchName!!.equals(x.name!!, true)) {
                mute = x
            }
        }

        if (mute != null) {
            val db = dbHelper.writableDatabase
            // Deletes by the numeric id read in getAllMutes, so only that one table row goes even
            // if names repeat.
            db.delete(
                "mutes",
                "id = ?",
                arrayOf(mute.id.toString())
            )
            db.close()

            // Removes by position, so position must still index the same row the adapter showed.
            notePrefList.removeAt(position)
            if (muteList.contains(mute)) {
                muteList.remove(mute)
            }

            // Removing the last mute brings back the placeholder row, as loadMutes would.
            if (muteList.size == 0) {
                val emptyText = getString(R.string.no_muted_merchants)
                notePrefList.add(NotePrefList(null, false,
                    "emptyMute",
                    emptyText,
                    "",
                    null, null,
                    null, null))
            }

            listAdapter =
                NotePrefsAdapter(
                    this.getAppContext(),
                    getSettings(),
                    notePrefList,
                    this,
                    notificationPreferencesService,
                    session,
                    urls
                )

            (getCachedView(R.id.mutelist) as ListView).adapter = listAdapter
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * switchOn is not read here; savePreferences takes every value from the rows' noteSwitchValue,
     * so the tapped row must already hold the new state when this runs.
     */
    override fun onSwitchChanged(position: Int, switchOn: Boolean) {
        savePreferences()

        listAdapter = NotePrefsAdapter(
            this.getAppContext(),
            getSettings(),
            notePrefList,
            this,
            notificationPreferencesService,
            session,
            urls
        )

        (getCachedView(R.id.mutelist) as ListView).adapter = listAdapter
    }

    /**
     * Creates the list and database helper that onStart and the adapter callbacks depend on, and
     * registers a PreferenceFragmentCallback for this fragment with the preference service.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        notePrefList = ArrayList()
        dbHelper = MuteDbHelper(getAppContext())
        notificationPreferencesService.setListener(PreferenceFragmentCallback(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        updateBottomNavVisibility()

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification_preference, container, false)
    }

    /**
     * Persists the rows a last time; this also re-applies the master switch's PlaceManager start
     * or stop.
     */
    override fun onDestroy() {
        savePreferences()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Rebuilds the screen each time the fragment becomes visible, then checks device settings. The
     * adapter is detached and the list cleared first, so rows from an earlier start are not
     * appended twice.
     */
    override fun onStart() {
        super.onStart()

        (getCachedView(R.id.mutelist) as ListView).adapter = null

        val listView = getCachedView(R.id.mutelist) as ListView
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE

        notePrefList.clear()

        val notePrefs = getSettings().getString("notePrefs", "")
        // No saved preferences yet: rows come from the preset in notePrefsDefault, which is
        // treated like "on" when that is unset too.
        if (notePrefs.isNullOrEmpty()) {
            val notePrefsDefault = getSettings().getString("notePrefsDefault", "") ?: ""
            buildDefaultPreferenceList(notePrefsDefault)
            // The member's setting at the server replaces these rows when it arrives.
            notificationPreferencesService.getNotificationPreferences()
        }
        else {
            loadPreferences()
        }

        try {
            val array = ArrayList<String>()
            var enableLocationPermission = false

            val context = getAppContext()

            // Missing either fine or coarse location counts as missing.
            if (!ActivityHelper.hasPermissions(
                    context,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            ) {
                array.add(getString(R.string.missing_location_permission))
                enableLocationPermission = true
            }

            // Background location is a separate permission only from API 29, so older devices skip
            // this check.
            if (Build.VERSION.SDK_INT >= 29 && !ActivityHelper.hasPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                )
            ) {
                array.add(getString(R.string.missing_background_location))
                enableLocationPermission = true
            }

            // Notification channels exist from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationChannel = (context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .getNotificationChannel("GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID")
                // getNotificationChannel returns null when no channel with this id exists; that
                // case adds no message. IMPORTANCE_NONE is a blocked channel.
                if (notificationChannel?.importance == NotificationManager.IMPORTANCE_NONE) {
                    array.add(getString(R.string.notifications__is_off))
                    enableLocationPermission = true
                }
            }

            // An empty providers string is read as location being off; this issue alone enables
            // the location-settings button rather than the app-settings one.
            var enableLocationEnabled = false
            if (TextUtils.isEmpty(
                    Settings.Secure.getString(
                        this.uiUtil.context.contentResolver,
                        "location_providers_allowed"
                    )
                )
            ) {
                array.add(getString(R.string.location_is_off))
                enableLocationEnabled = true
            }

            // Example: missing location permission and location off give two messages joined by a
            // blank line, a plural title for 2, and both the app-settings and location-settings
            // buttons beside cancel.
            if (array.size > 0) {
                var string = ""
                for ((index, value) in array.withIndex()) {
                    if (index > 0) {
                        string += "\n\n"
                    }
                    string += value
                }
                val builder = AlertDialog.Builder(
                    requireContext(),
                    R.style.AppCompatAlertDialogStyle
                )

                if (enableLocationPermission) {
                    // ConfigIssueClickListener gets 0 for the app-settings button and 1 for the
                    // location-settings button, plus the list of messages.
                    builder.setPositiveButton(
                        getString(R.string.app_settings),
                        ConfigIssueClickListener(0, this, array)
                    )
                }
                if (enableLocationEnabled) {
                    builder.setNegativeButton(
                        getString(R.string.location_settings),
                        ConfigIssueClickListener(1, this, array)
                    )
                }
                builder.setNeutralButton(getString(R.string.cancel), DialogListeners.INSTANCE)
                builder.setTitle(
                    resources.getQuantityString(
                        R.plurals.configuration_issues,
                        array.size
                    )
                )
                builder.setMessage(string)
                builder.create().show()
            }
        } catch (e: Exception) {
            // Any failure while checking or showing the dialog is only recorded, so the preference
            // list built above stays on screen.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks a view up once and reuses it until the cache is cleared. Returns null when the
     * fragment has no root view, before onCreateView or after its view is destroyed; callers here
     * cast straight to ListView, so they must run while the view exists.
     */
    override fun getCachedView(id: Int): View? {
        var v = viewCache[id]
        if(v == null) {
            val root = view ?: return null
            v = root.findViewById(id)
            // A null lookup is stored but still counts as a miss, so the next call searches again.
            viewCache[id] = v
        }
        return v
    }

    companion object
}
