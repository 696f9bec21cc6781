/*
 * Shows one merchant discount passed in as JSON, lets the user redeem it in store, online or by
 * phone, and asks afterward how much they saved. onCreate sets up three observers on the view
 * model before it sets the discount, so that value fills in the screen and wires only the redeem
 * buttons the discount lists. Each button asks the view model to redeem, and its redemption result
 * decides whether to open a dialer, a web screen or an external link. The redemptionShown flag
 * links these steps: once set, coming back to the screen or pressing back opens the savings
 * dialog, which reports a result and closes the activity.
 */
package com.GalneVio.features.benefits.merchant.features.discount.display

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.BSIN2NSavings17749.R
import com.GalneVio.features.benefits.merchant.features.notification.display.WebActivity
import com.GalneVio.features.main.presentation.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import javax.inject.Inject

import unnamed.BaseActivity
import unnamed.DialogUtil
import unnamed.DiscountImageCallback
import unnamed.ErrorDialogRequest
import unnamed.ActivityHelper
import unnamed.SessionManager
import unnamed.Discount
import unnamed.BrandedViewHelper
import unnamed.ModelFactory
import com.squareup.picasso.Picasso as ImageLoader
import unnamed.ErrorDialogRequest as DialogAction
import unnamed.FinishAction
import unnamed.ErrorResponse
import unnamed.CouponRedemption
import unnamed.DialogParams
import unnamed.showDialog
import unnamed.RedemptionType
import unnamed.CouponAction
import unnamed.DiscountProvider
import unnamed.DiscountDetailsViewModel
import unnamed.MemberRedemption
import com.squareup.picasso.MemoryPolicy as CacheControl

class DiscountDetailsActivity : BaseActivity(), ActionMenuView.OnMenuItemClickListener {
	companion object

	@Inject
	lateinit var modelFactory: ModelFactory

	@Inject
	lateinit var appContext: Context

	@Inject
	lateinit var dialogUtil: DialogUtil

	@Inject
	lateinit var settings: SharedPreferences

	@Inject
	lateinit var session: SessionManager

	@Inject
	lateinit var uiUtil: BrandedViewHelper

	/**
	 * Set by the SHOW button and by every redemption result. It is cleared only when the savings
	 * dialog opens, so the dialog appears once per redemption.
	 */
	private var redemptionShown = false

	private lateinit var viewModel: DiscountDetailsViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		ActivityHelper.inject(this)
		super.onCreate(savedInstanceState)

		FirebaseAnalytics.getInstance(this)

		setContentView(R.layout.activity_discount_details)

		viewModel = ViewModelProvider(this, modelFactory).get(DiscountDetailsViewModel::class.java)

		viewModel.discount.observe(this, Observer { discount ->
			val activity = this@DiscountDetailsActivity

			val imageCallback = DiscountImageCallback(activity)
			// A null or empty logo URL falls back to a fixed default logo, so the image request
			// always has a path.
			val logoUrl = discount.logoUrl ?: ""

			val imageLoader = ImageLoader
				.get()
				.load(logoUrl.ifEmpty { "https://merchant-assets.example/Images/DefaultMerchantLogo/dollar.png" })

			// NO_CACHE and NO_STORE skip the memory cache for both reading and writing, so each
			// render fetches the logo again. It is then scaled and cropped to 400x400.
			imageLoader
				.memoryPolicy(CacheControl.NO_CACHE, CacheControl.NO_STORE)
				.resize(400, 400)
				.centerCrop()
				.into(activity.findViewById<View>(R.id.merchLogo) as ImageView, imageCallback)

			val logoDesc =
				activity.getString(R.string.content_description_merchant_logo, discount.locationName)
			if (logoDesc.isNotEmpty()) {
				(activity.findViewById<View>(R.id.merchLogo) as ImageView).contentDescription =
					logoDesc
			}

			(activity.findViewById<View>(R.id.merchName) as TextView).setText(activity.uiUtil.formatName(discount.locationName))

			// The address rows are filled only when every part is present. Otherwise the layout
			// keeps its default text.
			discount.address?.let { address ->
				if (!address.isAnyPartEmpty()) {
					(activity.findViewById<View>(R.id.addressLine1) as TextView).text =
						address.street
					(activity.findViewById<View>(R.id.addressLine2) as TextView).text =
						activity.appContext
							.resources
							.getString(
								R.string.address_line_2,
								address.city,
								address.state,
								address.zipCode
							)
				}
			}

			(activity.findViewById<View>(R.id.merchPhone) as TextView).text = discount.tollFreePhone
			(activity.findViewById<View>(R.id.offerMainLine) as TextView).text = discount.offerTextShort

			// The discount lists redemption methods as strings, so each RedemptionType is matched
			// by its apiValue converted to a string. Buttons whose method is not listed keep their
			// layout visibility.
			val redemptionMethodList =
				discount.redemptionMethodList.map { method -> method.redemptionMethod };

			if (redemptionMethodList.contains(RedemptionType.SHOW.apiValue.toString())) {
				(activity.findViewById<View>(R.id.btnRedeemShow) as Button).text =
					if (activity.isExcentusDiscount) activity.getString(R.string.redeem) else activity.getString(
						R.string.coupon
					)
				// Marks the redemption as shown right away, even before any redemption result
				// arrives.
				activity.findViewById<View>(R.id.btnRedeemShow).setOnClickListener {
					viewModel.redeem(CouponAction.YES_USED, RedemptionType.SHOW)
					redemptionShown = true
				}
				activity.findViewById<View>(R.id.btnRedeemShow).visibility = View.VISIBLE
			}

			if (redemptionMethodList.contains(RedemptionType.ONLINE.apiValue.toString())) {
				activity.findViewById<View>(R.id.btnRedeemOnline).setOnClickListener {
					viewModel.redeem(CouponAction.YES_USED, RedemptionType.ONLINE)
				}
				activity.findViewById<View>(R.id.btnRedeemOnline).visibility = View.VISIBLE
			}

			if (redemptionMethodList.contains(RedemptionType.CALL.apiValue.toString())) {
				activity.findViewById<View>(R.id.btnRedeemCall).setOnClickListener {
					viewModel.redeem(CouponAction.YES_USED, RedemptionType.CALL)
				}
				activity.findViewById<View>(R.id.btnRedeemCall).visibility = View.VISIBLE
			}

			(activity.findViewById<View>(R.id.txtTerms) as TextView).text = discount.terms

			// With null or empty terms, both the disclaimer label and the terms text are hidden,
			// not just left blank.
			if (discount.terms.isNullOrEmpty()) {
				activity.findViewById<View>(R.id.lblDisclaimer).visibility = View.GONE
				activity.findViewById<View>(R.id.txtTerms).visibility = View.GONE
			}

			(activity.findViewById<View>(R.id.txtMerchHelp) as TextView).text =
				discount.discountProviderQuestionText
		})

		viewModel.redemption.observe(this, Observer { redemption ->
			val activity = this@DiscountDetailsActivity

			// Any redemption result, whatever its type, arms the savings dialog for the next
			// resume or back press.
			activity.redemptionShown = true
			(activity.findViewById<View>(R.id.txtLocalInstructions) as TextView).text = redemption.display
			activity.findViewById<View>(R.id.txtLocalInstructions).visibility = View.VISIBLE

			when (redemption.redemptionType) {
				// CALL always returns here, so it never reaches the link handling below. The
				// dialog appears only when there is a phone number to dial.
				RedemptionType.CALL -> {
					if (!redemption.phoneNumber.isNullOrEmpty()) {
						dialogUtil.showDialog(
							activity, DialogOptions(
								message = redemption.display ?: "",
								okCallback = {
									Intent(Intent.ACTION_DIAL, Uri.parse("tel:${redemption.phoneNumber}")).also {
										// ACTION_DIAL opens the dialer with the number filled in
										// and places no call.
										activity.startActivity(it)
									}
								},
								okText = activity.getString(R.string.call),
								cancelCallback = { },
								cancelText = activity.getString(R.string.cancel)
							)
						)
					}
					return@Observer
				}
				// ONLINE and a null type skip straight to the link check after the when.
				RedemptionType.ONLINE, null -> {
				}
				// Only an https link opens the in-app web screen. A SHOW result with any other
				// link goes on to the check below.
				RedemptionType.SHOW -> if (redemption.offerHref != null && redemption.offerHref!!.startsWith("https", true)) {
					Intent(activity.appContext, WebActivity::class.java).also {
						it.putExtra("offerURL", redemption.offerHref)
						it.putExtra("instructions", redemption.display)
						activity.startActivity(it)
						// For EXCENTUS discounts the activity finishes once the web screen starts,
						// so returning does not bring this screen back.
						if (activity.isExcentusDiscount) activity.finish()
					}
					return@Observer
				}
			}

			if (redemption.offerHref != null && redemption.offerHref!!.startsWith("http", true)) {
				val e = Exception("Plaintext Traffic or Non-SHOW discount: ${redemption.offerHref}")
				FirebaseCrashlytics.getInstance().recordException(e)

				if (redemption.display.orEmpty().isEmpty()) {
					activity.openOfferLink(redemption)
				} else {
					dialogUtil.showDialog(
						activity, DialogOptions(
							message = redemption.display.orEmpty(),
							okCallback = { activity.openOfferLink(redemption) },
							okText = activity.getString(R.string.ok),
							cancelCallback = { activity.finish() },
							cancelText = activity.getString(R.string.cancel)
						)
					)
				}
			}

		})

		viewModel.events.observe(this, Observer { event ->
			val action = event.getContentIfNotHandled() ?: return@Observer
			val activity = this@DiscountDetailsActivity

			if (action is DialogAction) {
				dialogUtil.showDialog(activity, action)
			} else if (action is FinishAction) {
				activity.finish()
			} else if (action is ErrorResponse) {
				val error = action.error
				// Fuel-related API error: offer to continue or close
				if (error.code == 1096) {
					// The stored title, or "" if it is missing, goes to MainActivity when the user
					// accepts.
					val fuelTitle = settings.getString("FUEL_TITLE", "") ?: ""
					dialogUtil.showDialog(
						activity, DialogOptions(
							message = error.message,
							okCallback = {
								activity.startActivity(
									Intent(activity.appContext, MainActivity::class.java).putExtra(
										"FUEL_TITLE",
										fuelTitle
									)
								)
							},
							okText = activity.getString(R.string.ok),
							cancelCallback = { activity.finish() },
							cancelText = activity.getString(R.string.cancel)
						)
					)
				}
			}
		})

		try {
			// A missing extra fails the cast to String, and malformed JSON fails in Gson. Both end
			// in the catch, which logs the user out.
			val discount: Discount = Gson().fromJson(
				intent.getSerializableExtra("couponDisplayData") as String,
				Discount::class.java
			)

			// Setting the value is what triggers the discount observer above. Observers are
			// attached first, so none of them misses this value.
			viewModel.discount.value = discount
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			session.logout()
		}

		//Use height to resize the coupon front
		val display = DisplayMetrics()
		windowManager.defaultDisplay.getMetrics(display)

		val coupon = findViewById<View>(R.id.insideCoupon) as RelativeLayout
		var toSubtract = 0

		// Looks up the system navigation bar height. A result of 0 means the resource is absent,
		// and then nothing is subtracted.
		uiUtil.appContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
			.also {
				if (it > 0) {
					toSubtract = uiUtil.appContext.resources.getDimensionPixelSize(it)
				}
			}

		// Example: with a 2000 px display, a 120 px navigation bar and an 80 px scroll message,
		// the coupon gets 2000 - (120 + 80) = 1800 px.
		val amountToReduce =
			display.heightPixels - (toSubtract + (findViewById<View>(R.id.scrollDownMsg) as TextView).measuredHeight)
		coupon.layoutParams = RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			amountToReduce
		)
	}

	/**
	 * Only "worked" and "not used" close the screen. "Didn't work" keeps it open. Unknown items
	 * log the same label but return false, so the click is left unhandled.
	 */
	override fun onMenuItemClick(menuItem: MenuItem?) = when (menuItem?.itemId) {
		R.id.worked -> {
			logEvent("COUPON_DISPLAY", "onMenuItemClick", "SavvioCoupon", "Worked!")
			finish()
			true
		}
		R.id.notused -> {
			logEvent("COUPON_DISPLAY", "onMenuItemClick", "SavvioCoupon", "Not Used!")
			finish()
			true
		}
		R.id.notwork -> {
			logEvent("COUPON_DISPLAY", "onMenuItemClick", "SavvioCoupon", "Didn't Work!")
			true
		}
		else -> {
			logEvent("COUPON_DISPLAY", "onMenuItemClick", "SavvioCoupon", "Didn't Work!")
			false
		}
	}

	/**
	 * Back does not close the screen directly. showSavingsDialog decides between asking for
	 * savings and finishing.
	 */
	override fun onBackPressed() {
		logEvent("COUPON_DISPLAY", "User Clicked", "Back Button", "")
		showSavingsDialog()
	}

	private fun openOfferLink(f: CouponRedemption) {
		try {
			// Errors such as having no app to handle the URI are recorded rather than thrown.
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(f.offerHref)))
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	private fun showSavingsDialog() {
		// Skipped for EXCENTUS discounts and when nothing was redeemed, and in those cases the
		// activity just finishes.
		if (redemptionShown && !isExcentusDiscount) {
			// OK records WORKED with no amount, cancel records DID_NOT_USE, and submit records
			// WORKED with the entered amount. For example, "12.50" becomes 12.5, while text that
			// is not a number becomes null.
			val dp = DialogParams(cancel = "",
				message = getString(R.string.how_much_did_you_save),
				okCallback = {
					logEvent(
						"COUPON_DISPLAY - How Much Did You Save Dialog",
						"User Clicked",
						getString(R.string.how_much_did_you_save),
						""
					)
					viewModel.recordResult(CouponAction.WORKED)
					finish()
				},
				okText = getString(R.string.add_savings_later),
				cancelCallback = {
					logEvent(
						"COUPON_DISPLAY - How Much Did You Save Dialog",
						"User Clicked",
						getString(R.string.add_savings_later),
						""
					)
					viewModel.recordResult(CouponAction.DID_NOT_USE)
					finish()
				},
				cancelText = getString(R.string.did_not_use_it),
				submitCallback = { amount ->
					viewModel.recordSavings(CouponAction.WORKED, amount.toDoubleOrNull())
					finish()
				})

			// A null redemption also passes this check, so the problem button is left out only for
			// CALL redemptions.
			if (viewModel.redemption.value?.redemptionType != RedemptionType.CALL) {
				dp.neutralCallback = {
					logEvent(
						"COUPON_DISPLAY - How Much Did You Save Dialog",
						"User Clicked",
						getString(R.string.had_a_problem),
						""
					)
					viewModel.recordResult(CouponAction.DID_NOT_WORK)
					viewModel.redemption.value?.let { redemption ->
						startActivity(
							Intent(appContext, MainActivity::class.java).putExtra(
								"MEMBER_REDEMPTION_ID",
								Gson().toJson(MemberRedemption(redemption))
							)
						)
						// MainActivity gets the redemption as JSON. Without a redemption, an error
						// dialog is shown and the screen stays open.
						finish()
					} ?: dialogUtil.showDialog(this@DiscountDetailsActivity, ErrorDialogRequest())
				}
				dp.neutralText = getString(R.string.had_a_problem)
			}

			dialogUtil.showDialog(this, dp)

			// Cleared right after showing, so a later onResume does not open a second dialog.
			redemptionShown = false
		} else {
			finish()
		}
	}

	/**
	 * Returning from the dialer, the browser or the web screen after a redemption brings up the
	 * savings prompt.
	 */
	override fun onResume() {
		super.onResume()
		if (redemptionShown) {
			showSavingsDialog()
		}
	}

	/**
	 * False while no discount is set, because the null provider never matches.
	 */
	private val isExcentusDiscount: Boolean
		get() = viewModel.discount.value?.discountProvider == DiscountProvider.EXCENTUS.apiValue.toString()
}
