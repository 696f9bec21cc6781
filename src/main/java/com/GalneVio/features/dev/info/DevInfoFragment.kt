/*
 * Shows a developer screen of three tables (build details, API details and the session member's
 * fields), filled in onCreateView from device constants, literal build values, the inherited urls
 * and the injected session, with each row made by addRow. onCreateView runs an application-id
 * check that can throw before anything is inflated, then wires both buttons to onClick. onClick
 * tells the buttons apart by comparing the clicked view with lookups from getCachedView, which
 * fills a lazily created id-to-view map. clearViewCache empties that map when the view is
 * destroyed. One button posts a test notification; the other logs to Crashlytics and then throws.
 */
package com.GalneVio.features.dev.info

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.BSIN2NSavings17749.BuildConfig
import com.BSIN2NSavings17749.R
import androidx.core.app.NotificationCompat.BigTextStyle as BigTextStyleCompat
import androidx.core.app.NotificationCompat.Builder as LegacyNotificationBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.BaseFragment
import unnamed.SessionManager
import javax.inject.Inject

class DevInfoFragment: BaseFragment(), View.OnClickListener {

	companion object {
		/**
		 * Used both to create the channel and to build the notification on O and later; the two
		 * must match for the notification to show.
		 */
		const val MAIN_NOTIFICATION_CHANNEL_ID = "GALNEVIO_MAIN_NOTIFICATION_CHANNEL_ID"
	}

	/**
	 * Must be injected before onCreateView reads session.member, or the lateinit read throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var session: SessionManager

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		updateBottomNavVisibility()

		if ((!("com.BSIN2NSavings17749".equals("com.GalneVio.DevSwitcher", ignoreCase = true)))&&(!("com.BSIN2NSavings17749".equals("com.GalneVio.ProdSwitcher", ignoreCase = true)))) {
			throw Exception("Access Denied. Build Config and/or App Version Not Permitted to access this feature")
		}

		val rootView = inflater.inflate(R.layout.fragment_dev_info, container, false)

		(rootView.findViewById<View>(R.id.buttonFireNotification) as Button).setOnClickListener(this)
		(rootView.findViewById<View>(R.id.buttonCrashApp) as Button).setOnClickListener(this)

		// Build Info Table
		val sdk = Build.VERSION.SDK_INT
		// Reflection returns the public fields of VERSION_CODES; the type test below runs first,
		// so getInt is only called on primitive int fields and never fails on a field of another
		// type.
		val fields = Build.VERSION_CODES::class.java.fields
		// The name is the VERSION_CODES field whose value equals sdk, shown as
		// "30 (<field name>)" for sdk 30. An sdk value with no matching field shows "null".
		val codeName = fields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == sdk }?.name ?: "null"
		val valueAndName = "$sdk ($codeName)"
		val tl = rootView.findViewById<TableLayout>(R.id.tableLayoutBuildInfo)
		addRow(tl, "BRAND", Build.BRAND)
		addRow(tl, "MANUFACTURER", Build.MANUFACTURER)
		addRow(tl, "MODEL", Build.MODEL)
		addRow(tl, "DEVICE", Build.DEVICE)
		addRow(tl, "ANDROID_SDK", valueAndName)
		addRow(tl, "APPLICATION_ID", "com.BSIN2NSavings17749")
		addRow(tl, "FLAVOR", "bsi_n2n_savings")
		addRow(tl, "VERSION_NAME", BuildConfig.VERSION_NAME)
		addRow(tl, "VERSION_CODE", BuildConfig.VERSION_CODE.toString())
		addRow(tl, "DEBUG", false.toString())
		addRow(tl, "BUILD_TYPE", "release")
		addRow(tl, "BUILD_TIME", "2021-04-20 01:08:22 PM")
		addRow(tl, "GIT_SHA", "1539543d")

		// API Info Table
		val tla = rootView.findViewById<TableLayout>(R.id.tableLayoutApiInfo)
		addRow(tla, "callDomain", urls.callDomain)
		addRow(tla, "newCallDomain", urls.apiUrl)
		addRow(tla, "imageDomain", urls.imageDomain)
		addRow(tla, "plaidEnvironment", urls.plaidEnvironment.name)

		// Member Info Table
		val tlm = rootView.findViewById<TableLayout>(R.id.tableLayoutMemberInfo)
		// Missing parts of the member show as the text "null": string fields use an elvis fallback
		// and the rest use string templates, so a null memberSecurity makes
		// "${m.memberSecurity?.inactive}" render "null".
		val m = session.member
		addRow(tlm, "email", m.contact?.email ?: "null")
		addRow(tlm, "phoneNumber", m.contact?.phoneNumber ?: "null")
		addRow(tlm, "firstName", m.firstName)
		addRow(tlm, "lastName", m.lastName)
		addRow(tlm, "street", m.address?.street ?: "null")
		addRow(tlm, "city", m.address?.city ?: "null")
		addRow(tlm, "state", m.address?.state ?: "null")
		addRow(tlm, "zipCode", m.address?.zipCode ?: "null")
		addRow(tlm, "inactive", "${m.memberSecurity?.inactive}")
		addRow(tlm, "inactiveDate", m.memberSecurity?.inactiveDate ?: "null")
		addRow(tlm, "softLockCount", "${m.memberSecurity?.softLockCount}")
		addRow(tlm, "softLockDateTime", m.memberSecurity?.softLockDateTime ?: "null")
		addRow(tlm, "hardLock", "${m.memberSecurity?.hardLock}")
		addRow(tlm, "isStrategyCorpsEmployee", "${m.memberSecurity?.isStrategyCorpsEmployee}")

		// These values go to addRow with no "null" fallback, so if any of them is null its cell is
		// left empty instead.
		addRow(tlm, "memberId", m.memberId)
		addRow(tlm, "groupId", m.groupId)
		addRow(tlm, "isOrganizationEmployee", "${m.isOrganizationEmployee}")
		addRow(tlm, "isStrategyCorpsEmployee", "${m.isStrategyCorpsEmployee}")
		addRow(tlm, "isTempPasswordExpired", "${m.isTempPasswordExpired}")
		addRow(tlm, "memberType", "${m.memberType}")
		addRow(tlm, "passwordIsTemporary", "${m.passwordIsTemporary}")
		addRow(tlm, "phoneType", m.phoneType)
		addRow(tlm, "isReconciled", "${m.isReconciled}")
		addRow(tlm, "benefitPackageId", "${m.benefitPackageId}")

		return rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The cached views belong to the destroyed layout; onCreateView inflates a new one, and
		// stale entries would stop onClick from matching the new buttons.
		clearViewCache();
	}

	override fun clearViewCache() {
		viewCache?.clear()
	}

	/**
	 * Null until the first getCachedView call; it stores only views found in the current layout,
	 * keyed by resource id.
	 */
	private var viewCache: HashMap<Int, View>? = null
	override fun getCachedView(resId: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		return viewCache?.let { vc ->
			var v: View? = vc[resId]
			// On a miss the fragment's view is searched; if that view or the id is absent, nothing
			// is stored and null is returned, so a later call tries again.
			if (v == null) {
				v = view?.findViewById(resId)
				if (v == null) {
					return null
				}
				vc[resId] = v
			}
			return v
		}
	}

	override fun onClick(view: View?) {
		when (view) {
			// Each branch calls getCachedView and compares the clicked view with the result by
			// equality, so the branch chosen depends on which button instance was tapped.
			getCachedView(R.id.buttonFireNotification) -> {
				// Fire a Notification
				val now = System.currentTimeMillis()
				val notificationManager =
					appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
				// Channels exist from API 26 (O). Creating the channel on every tap is allowed,
				// because a channel that already exists with this id is kept.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					notificationManager.createNotificationChannel(
						NotificationChannel(
							MAIN_NOTIFICATION_CHANNEL_ID,
							"Main",
							NotificationManager.IMPORTANCE_DEFAULT
						)
					)
					val builder = Notification.Builder(appContext, MAIN_NOTIFICATION_CHANNEL_ID)
						.setSmallIcon(R.mipmap.ic_notification)
						.setContentTitle("Test Title")
						.setContentText("Test Notification")
						.setStyle(Notification.BigTextStyle().bigText("Test Notification"))
						.setAutoCancel(true)
						.setDefaults(Notification.DEFAULT_LIGHTS)
						.setWhen(now)
					// The id is the click time cut to its low 32 bits, so separate taps usually
					// post separate notifications; for example, now = 1,700,000,000,000 gives
					// -807,049,216.
					notificationManager.notify(now.toInt(), builder.build())

				} else {
					// Before O there is no channel. Icon and defaults are set on the builder, and
					// flags on the built notification.
					val builder = LegacyNotificationBuilder(appContext)
					builder.setSmallIcon(R.mipmap.ic_notification)
					builder.setContentTitle("Test Title")
					builder.setContentText("Test Notification")
					val bigTextStyle = BigTextStyleCompat()
						.bigText("Test Notification")
					builder.setStyle(bigTextStyle)
					builder.setAutoCancel(true)
					builder.setDefaults(Notification.DEFAULT_LIGHTS)
					builder.setWhen(now)
					val notification = builder.build()
					// The flag is ORed in so that flags already set by build(), such as
					// auto-cancel, are kept.
					notification.flags =
						notification.flags or Notification.FLAG_SHOW_LIGHTS
					notificationManager.notify(now.toInt(), notification)
				}
			}
			getCachedView(R.id.buttonCrashApp) -> {
				val label = (getCachedView(R.id.buttonCrashApp) as Button).text.toString()
				// The message reads "DEV_INFO_FRAG | User Clicked | <button text> | " with an
				// empty last field; it is logged before the throw so Crashlytics sends it with the
				// crash report.
				val message = String.format("%s | %s | %s | %s", "DEV_INFO_FRAG", "User Clicked", label, "")
				FirebaseCrashlytics.getInstance().log(message)
				throw java.lang.RuntimeException("Test Crash")
			}
		}
	}

	/**
	 * Appends one two-cell row to tableLayout: the title with a colon, aligned to the end, then
	 * the value, where a null value leaves the right cell empty. Margins and padding are in
	 * pixels.
	 */
	fun addRow(tableLayout: TableLayout, title: String, value: String?) {
		val tableRow1 = TableRow(context)
		tableRow1.layoutParams = TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.WRAP_CONTENT
		)

		//Left Item
		val tv1 = TextView(context)
		val tv1Params = TableRow.LayoutParams(
			TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
		tv1Params.setMargins(10, 0, 5, 0) // l, t, r, b
		tv1.layoutParams = tv1Params
		// The 8-pixel right padding keeps the title's colon from touching the value cell.
		tv1.setPadding(0, 0, 8, 0) // l, t, r, b
		tv1.setTextColor(Color.DKGRAY)
		tv1.setBackgroundColor(Color.WHITE)
		tv1.gravity = Gravity.END
		tv1.text = "$title:"
		tableRow1.addView(tv1)

		//Right Item
		val tv2 = TextView(context)
		val tv2Params =
			TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
		tv2Params.setMargins(0, 0, 0, 0) // l, t, r, b
		tv2.layoutParams = tv2Params
		tv2.setPadding(0, 0, 0, 0) // l, t, r, b
		tv2.setTextColor(Color.DKGRAY)
		tv2.setBackgroundColor(Color.WHITE)
		tv2.text = value
		tableRow1.addView(tv2)
		tableLayout.addView(tableRow1)
	}
}
