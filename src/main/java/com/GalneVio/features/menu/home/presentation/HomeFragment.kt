/*
 * Shows the signed-in home screen: a three-column grid of menu tiles, badge and lifetime savings
 * totals, a profile picture, and a loading or error-retry overlay. HomeViewModel owns the data.
 * Observers attached in onCreate push grid items, totals and overlay state into the views. Posted
 * ResourceType events reach handleEvent and become dialogs, toasts, callbacks, navigation, browser
 * or support actions. onResume either sends a signed-out user to login or shows loading and asks
 * the repositories for fresh data, and the camera result is saved as a JPEG that
 * loadProfilePicture reads back.
 */
package com.GalneVio.features.menu.home.presentation

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.BSIN2NSavings17749.BuildConfig
import com.BSIN2NSavings17749.R
import com.GalneVio.features.account.upgrade.presentation.UpgradeActivity
import com.GalneVio.features.main.presentation.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.fragment_home.view.*
import unnamed.BaseFragment
import unnamed.CallbackAction
import unnamed.PermissionRationale
import unnamed.ErrorDialogRequest
import unnamed.ResourceType
import unnamed.Event
import unnamed.GridMenuAdapter
import unnamed.GridMenuItem
import unnamed.HomeFragmentDirections
import unnamed.HomeViewModel
import unnamed.HomeViewModel.ViewState.ViewToShow
import unnamed.HomeViewModelDependencies
import unnamed.NavigateDownEvent
import unnamed.NavigationEvent
import unnamed.OpenAppSectionEvent
import unnamed.OpenBrowserEvent
import unnamed.PermissionResultCallback
import unnamed.SessionManager
import unnamed.SupportAction
import unnamed.ToastAction
import unnamed.UriFactory
import unnamed.fadeIn
import unnamed.isDevBuild
import unnamed.isSalesDemo
import unnamed.isTestMode
import unnamed.navigate
import unnamed.requestPermissions
import unnamed.runLayoutAnimation

/**
 * Acts as click listener for its own views and for grid tiles; both paths go through the view
 * model, which posts an event back to this fragment.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, GridMenuAdapter.ItemClickListener {
	
	/**
	 * Holds the [SessionManager] for the current user
	 */
	@Inject
	lateinit var session: SessionManager
	/**
	 * Root of the inflated layout, kept so loadProfilePicture can reach profile_image through it;
	 * it is set in onCreateView, so it must not be read before that.
	 */
	private lateinit var rootView: View
	/**
	 * Created once in onCreate and attached to each new RecyclerView in onViewCreated, so grid
	 * items survive view recreation.
	 */
	private lateinit var adapter: GridMenuAdapter
	
	/**
	 * Directory for the profile picture, ending with a separator so a file name can be appended
	 * directly; it is empty when the directory could not be set up.
	 */
	private lateinit var profilePicPath: String
	
	private val viewModel by viewModels<HomeViewModel> { viewModelFactory }
	/**
	 * Counts banner taps in sales demo or test mode: the first tap sets it to 1, and the second
	 * sees a value above zero, resets it to 0 and opens the demo benefits settings.
	 */
	private var bannerTapCount = 0
	
	override fun onCreate (savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		this.setHasOptionsMenu(true)
		
		// initialize the adapter
		adapter = GridMenuAdapter(
				this@HomeFragment,
				fragmentContext,
				uiUtil.getColorStateList())
		
		// provide the dependencies for the HomeViewModel
		viewModel.dependencies = HomeViewModelDependencies(
				resources.getString(R.string.isWhiteLabel).equals("true", true),
				getString(R.string.customer_service_phone),
				getString(R.string.customer_service_email))
		
		// attach an observer to the loading state
		viewModel.viewToShowLiveData.observe(this) { event ->
			showViewToShow(event)
		}
		
		// attach an observer to the badges total
		viewModel.badgesTotal.observe(this) { badgesTotal ->
			showBadgeTotal(badgesTotal)
		}
		
		// attach an observer to the savings total
		viewModel.savingsTotal.observe(this) { savingsTotal ->
			showSavingsTotal(savingsTotal)
		}
		
		// attach an observer to the gridItems list
		viewModel.gridItems.apply {
			// Each emission replaces the adapter's items and reruns the fall-down animation,
			// including for the empty list onResume posts to show loading.
			observe(this@HomeFragment) { result ->
				adapter.items = result
				
				runLayoutAnimation(recyclerViewGridItems, R.anim.layout_animation_fall_down)
			}
		}
		
		// attach an observer to the dialogEventState so it can handle the posted events
		viewModel.dialogEventState.apply {
			// Observed with the fragment's lifecycle, so events are delivered while it is started;
			// a null payload is ignored.
			observe(this@HomeFragment) { dialogEvent ->
				dialogEvent.value?.let { state ->
					handleEvent(state)
				}
			}
		}
		
		// attempt to configure the ProfilePictureDirectory
		val context = fragmentContext
		try {
			// Builds "<external files dir>/<directory name>/" and creates it with any missing
			// parents; mkdirs returns false rather than throwing when the directory already
			// exists.
			val newExternalDir = StringBuilder().run {
				append(context.getExternalFilesDir(null)?.absolutePath)
				append(File.separator)
				append(context.getString(R.string.external_storage_directory_name))
				append(File.separator)
			}.toString().also { dir ->
				File(dir).mkdirs()
			}
			
			profilePicPath = newExternalDir
		} catch (exception: Exception) {
			// The failure is reported but not fatal; with an empty path the picture's file name is
			// used on its own.
			FirebaseCrashlytics.getInstance().recordException(exception)
			profilePicPath = ""
		}

		resources.getInteger(android.R.integer.config_shortAnimTime)
	}
	
	override fun onCreateView (
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): View {
		updateBottomNavVisibility()
		
		// inflate the layout using the inflater and the container
		clearViewCache()
		// Clears the synthetic view cache first, so lookups such as recyclerViewGridItems resolve
		// against this new layout rather than views from a previous inflation.
		return inflater.inflate(R.layout.fragment_home, container, false).also { view ->
			rootView = view
		}
	}
	
	override fun onCreateOptionsMenu (menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		
		// The dev menu is inflated before menu_home, so its items come first in the merged menu;
		// its version item shows "v" followed by the build's version name.
		if (fragmentContext.isDevBuild()) {
			inflater.inflate(R.menu.menu_dev, menu)
			menu.findItem(R.id.dev_features)?.isVisible = true
			menu.findItem(R.id.action_dev_version_code)?.title = "v" + BuildConfig.VERSION_NAME
		}
		
		inflater.inflate(R.menu.menu_home, menu)
	}
	
	override fun onOptionsItemSelected (item: MenuItem): Boolean {
		// configure some variables we can re-use below
		val itemTag = object {}.javaClass.enclosingMethod?.name ?: ""
		val analyticsClass = "HomeFragment"
		
		// handle the selected menu item
		when (item.itemId) {
			R.id.action_view_dev_info -> {
				val itemTitle = item.title.toString()
				// Logged as "HomeFragment | User Clicked | onOptionsItemSelected | <item title>".
				FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", analyticsClass, "User Clicked", itemTag, itemTitle))
				// In a non-dev build this item does nothing visible; the attempt is recorded as a
				// non-fatal exception and the method still returns true.
				if (fragmentContext.isDevBuild()) {
					viewModel.onMenuItemSelected(
							R.string.grid_item_dev_info,
							item.title.toString())
				} else {
					val error = Exception("User attempted to access DEV menu options from an unauthorized app")
					FirebaseCrashlytics.getInstance().recordException(error)
				}
			}
			R.id.action_view_badges_frag_2 -> {
				if (fragmentContext.isDevBuild()) {
					findNavController().navigate(
						context = requireContext(),
						navArgs = bundleOf(
							"title" to "Badges Test View 2"
						),
						destId = R.id.nav_fragment_rewards_badges_2)
				}
			}
			R.id.action_view_badges_frag_3 -> {
				if (fragmentContext.isDevBuild()) {
					findNavController().navigate(
						context = requireContext(),
						navArgs = bundleOf(
							"title" to "Badges Test View 3"
						),
						destId = R.id.nav_fragment_rewards_badges_3)
				}
			}
			R.id.action_view_privacy_policy -> {
				val itemTitle = item.title.toString()
				FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", analyticsClass, "User Clicked", itemTag, itemTitle))
				viewModel.onMenuItemSelected(
						R.string.privacy_policy,
						item.title.toString())
			}
			R.id.action_view_postman_mocks -> {
				val itemTitle = item.title.toString()
				FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", analyticsClass, "User Clicked", itemTag, itemTitle))
				if (fragmentContext.isDevBuild()) {
					viewModel.onMenuItemSelected(
							R.string.grid_item_postman_mocks,
							item.title.toString())
				} else {
					val error = Exception("User attempted to access DEV menu options from an unauthorized app")
					FirebaseCrashlytics.getInstance().recordException(error)
				}
			}
			R.id.action_view_launch_main_app -> {
				if (fragmentContext.isDevBuild()) {
					// getLaunchIntentForPackage returns null when the package is not installed, so
					// the fallback opens its store listing; NEW_TASK starts the target in its own
					// task.
					val launchIntent = context?.packageManager?.getLaunchIntentForPackage("com.GalneVio")
							?: Intent(Intent.ACTION_VIEW).apply {
								data = Uri.parse("market://details?id=com.GalneVio")
							}
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					context?.startActivity(launchIntent)
				}
			}
			R.id.action_notification_settings -> {
				val itemTitle = item.title.toString()
				FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", analyticsClass, "User Clicked", itemTag, itemTitle))
				viewModel.onMenuItemSelected(
						R.string.grid_item_manage_notifications,
						item.title.toString())
			}
			R.id.action_sign_out -> {
				val itemTitle = item.title.toString()
				FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", analyticsClass, "User Clicked", itemTag, itemTitle))
				viewModel.onMenuItemSelected(
						R.string.sign_out,
						item.title.toString())
			}
			else -> return super.onOptionsItemSelected(item)
		}
		
		// Every matched id returns true whether or not its dev check let it act; only unmatched
		// ids reach the superclass.
		return true
	}
	
	override fun onResume () {
		super.onResume()
		
		// update the color on the grid
		adapter.color = uiUtil.getColorStateList()
		
		// navigate to the login screen if the user is signed out
		if (viewModel.preferences.getBoolean("SignedOut", true)) {
			// "SignedOut" defaults to true, so a missing preference counts as signed out; login is
			// reached through the same event path as other navigation.
			viewModel.dialogEventState.postValue(Event(NavigateDownEvent(R.id.nav_fragment_login)))
		} else {
			// Loading is shown and the grid emptied before the three requests go out; their
			// results come back through the view model LiveData observed in onCreate.
			viewModel.run {
				// update the loading ui state
				updateViewToShow(
					currentState = ViewToShow.SHOW_LOADING,
					requestedChanges = ArrayList())
				
				// make the grid menu items list empty to show a loading state
				gridItems.postValue(emptyList())
				
				// get the menu items
				gridMenuRepository.getGridMenuItems()
				
				// get the redemption history
				redemptionRepository.getRedemptionHistory(null, null)
				
				// get the rewards badges
				rewardsRepository.getRewardsBadges()
			}
		}
		
		// if the location services disclaimer has not been shown
		if (!session.preferences.getBoolean("SignedOut", true)
				&& !settings.getBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", false)) {
			// Shown only while signed in and until OK sets the flag, so closing the dialog any
			// other way shows it again on the next resume.
			val message = getString(
				R.string.location_services_permission_disclaimer,
				getString(com.pelleza.link.R.string.app_name)
			)
			
			handleEvent(
				// OK marks the disclaimer shown; whichever way the dialog closes, location monitoring
				// starts if its permissions are granted.
				ErrorDialogRequest(
					message, null, null, null,
					{
						settings.edit().putBoolean("LOCATION_SERVICES_DISCLAIMER_HAS_BEEN_SHOWN", true).apply()
					}, null, null, null, null, null, null, null, null, null,
					{
						(activity as MainActivity).startLocationMonitoring()
					}
				)
			)
		}
	}
	
	override fun onViewCreated (view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// a signed-out user is sent to login once, by onResume
		
		// configure things that make it look pretty
		linearLayoutContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
		// Reuses the adapter from onCreate with three columns; fixed size tells the RecyclerView
		// its own size does not depend on adapter contents.
		recyclerViewGridItems.run{
			layoutManager = GridLayoutManager(context, 3)
			setHasFixedSize(true)
			adapter = this@HomeFragment.adapter
		}
		
		uiUtil.applyBankBackground(btnTapToRetry)
		// use the green rounded background when the brand color is the green one
		if (uiUtil.getColor() == ContextCompat.getColor(requireContext(), R.color.galnevioGreen)) {
			// For the green brand color, the background set by applyBankBackground is replaced by
			// the green rounded drawable.
			btnTapToRetry.background = fragmentContext.getDrawable(R.drawable.rounded_corners_green)
		}
		loadProfilePicture()
		
		// apply dynamic styling
		profile_image.setBorderColor(uiUtil.getColor())
		
		// Reapplies the current LiveData values to the fresh views, defaulting to loading when no
		// state has been set yet; totals that are still null are skipped.
		showViewToShow(viewModel.viewToShowLiveData.value ?: ViewToShow.SHOW_LOADING)
		
		viewModel.savingsTotal.value?.let { showSavingsTotal(it) }
		viewModel.badgesTotal.value?.let { showBadgeTotal(it) }
		
		// bind listeners
		buttonEditProfilePic.setOnClickListener(this@HomeFragment)
		btnTapToRetry.setOnClickListener(this@HomeFragment)
		textViewTotalBadges.setOnClickListener(this@HomeFragment)
		textViewTotalBadgesLabel.setOnClickListener(this@HomeFragment)
		textViewLifetimeSavings.setOnClickListener(this@HomeFragment)
		textViewLifetimeSavingsLabel.setOnClickListener(this@HomeFragment)
		imageViewBanner.setOnClickListener(this@HomeFragment)
		uiUtil.loadBankLogo(bzLogo)
	}
	
	override fun onActivityResult (requestCode: Int, resultCode: Int, data: Intent?) {
		// request code 1 is used when the profile picture is requested
		when (requestCode) {
			// Request code 1 is the one the camera flow in onClick uses; any other code, or a
			// result other than RESULT_OK, is ignored.
			1 -> when (resultCode) {
				Activity.RESULT_OK -> {
					// Without an output Uri the camera returns a thumbnail bitmap in the "data" extra.
					val bitmap: Bitmap? = data?.extras?.get("data") as? Bitmap
					if (bitmap != null) {
						val path = profilePicPath
						File(path).mkdirs()
						// Same file name loadProfilePicture reads; any existing file is deleted
						// first, then the new bitmap is written at JPEG quality 100.
						val outputFile: File = File(path + "img_profile.jpg")
						try {
							if (outputFile.exists()) {
								outputFile.delete()
							}
							FileOutputStream(outputFile)
									.also { os ->
										bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
										os.flush()
										os.close()
									}
						} catch (exception: Exception) {
							FirebaseCrashlytics.getInstance().recordException(exception)
						}
					}
					// Runs even when no bitmap came back, so the view shows the stored picture or
					// the placeholder.
					loadProfilePicture()
				}
			}
		}
	}
	
	override fun onClick (v: View) {
		when (v) {
			btnTapToRetry -> {
				viewModel.apply {
					FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s",
							"MerchantListVm", "User Clicked", "Tap to Retry", lastMessageServiceCode.toString()))
					
					// Only 1102 has a retry here: show loading and refetch the grid. Any other
					// value, including null, posts a default error dialog.
					when (lastMessageServiceCode) {
						// retry loading the grid menu items
						1102 -> {
							updateViewToShow(
								currentState = ViewToShow.SHOW_LOADING,
								requestedChanges = ArrayList())
							gridMenuRepository.getGridMenuItems()
						}
						else -> {
							dialogEventState.postValue(Event(ErrorDialogRequest()))
						}
					}
					
					// The code is cleared after handling so that a later tap does not repeat the
					// same retry.
					// reset the last message service code
					lastMessageServiceCode = null
				}
			}
			buttonEditProfilePic -> {
				
				val screenName = "HomeFragment"
				val category = "User Clicked"
				val action = "buttonEditProfilePic"
				val label = ""
				FirebaseCrashlytics.getInstance().log(String.format("%s | %s | %s | %s", screenName, category,
						action, label))
				
				// When camera permission is allowed, the capture intent starts with request code
				// 1, which onActivityResult handles; onDeny does nothing.
				requestPermissions(
					activity,
					arrayOf(Manifest.permission.CAMERA),
					options = PermissionRationale(
						rationaleMessage = "Some features of the application will not function properly without the requested permissions",
						permanentlyDeniedMessage = "Some features of the application will not function properly without the requested permissions"),
					cb = object : PermissionResultCallback {
						override fun onAllow () {
							@Suppress("DEPRECATION")
							startActivityForResult(
								Intent(MediaStore.ACTION_IMAGE_CAPTURE),
								1
							)
						}
						
						override fun onDeny () {
						}
					})
			}
			// Tapping a value or its label opens the same section: both badge views map to the
			// rewards title, and both savings views to the savings title.
			textViewTotalBadges, textViewTotalBadgesLabel -> {
				viewModel.onMenuItemSelected(
						R.string.title_rewards,
						getString(R.string.title_rewards))
			}
			textViewLifetimeSavings, textViewLifetimeSavingsLabel -> {
				viewModel.onMenuItemSelected(
						R.string.title_savings,
						getString(R.string.title_savings))
			}
			imageViewBanner -> {
				// Outside sales demo and test mode, banner taps are ignored and the counter stays
				// unchanged.
				if (fragmentContext.isSalesDemo() || fragmentContext.isTestMode()) {
					if (bannerTapCount > 0) {
						bannerTapCount = 0
						findNavController().navigate(
								context = requireContext(),
								action = HomeFragmentDirections.homeToSalesDemoBenefitsSettings())
					} else {
						bannerTapCount += 1
					}
				}
			}
		}
	}
	
	private fun loadProfilePicture () {
		try {
			
			// The cache is bypassed for both reading and storing, so a newly saved picture shows
			// instead of a cached copy; the placeholder appears while loading.
			Picasso.get()
					.load(UriFactory.buildUri(4, StringBuilder().apply { append(profilePicPath); append("img_profile.jpg") }.toString()))
					.fit()
					.centerCrop()
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.placeholder(R.drawable.default_profile_pic)
					.into(rootView.profile_image, null)
			
		} catch (exception: Exception) {
			FirebaseCrashlytics.getInstance().recordException(exception)
			
			// A failure to start the load is recorded and a default error dialog is shown.
			dialogUtil.show(context, ErrorDialogRequest())
		}
	}
	
	private fun handleEvent (state: ResourceType) {
		// Dispatches every event posted to dialogEventState, plus the disclaimer dialog that
		// onResume builds directly.
		when (state) {
			is ErrorDialogRequest -> dialogUtil.show(context, state)
			is ToastAction     -> {
				val messageResource = state.messageResource
				
				// A non-empty message wins, otherwise the resource string is used. For example,
				// message "" with a resource shows that resource's text. With neither, an
				// AssertionError is recorded and an empty toast is still shown.
				val actualMessage =
						if (state.message.isNullOrEmpty()) {
							messageResource?.let { requireContext().getString(it) } ?: run {
								val error = AssertionError("Message should have been populated")
								FirebaseCrashlytics.getInstance().recordException(error)
								""
							}
						} else {
							state.message
						} ?: ""
				
				Toast.makeText(requireActivity().baseContext, actualMessage, Toast.LENGTH_LONG).show()
			}
			is CallbackAction  -> state.action()
			is NavigateDownEvent -> {
				// A null destination does nothing.
				state.navDestinationId?.run {
					// Known destinations use generated directions that carry the title; grid menu,
					// web and merchant list screens also get fragmentDependencies serialized to
					// JSON by Gson. Any other id falls back to navigating by id with a bundle that
					// holds only "title".
					val direction: NavDirections? = when (this) {
						R.id.nav_fragment_grid_menu -> HomeFragmentDirections.homeToGridMenu(
							state.title,
							Gson().toJson(state.fragmentDependencies)
						)
						R.id.nav_fragment_savings_calculator -> HomeFragmentDirections.homeToSavingsCalculator(
							state.title
						)
						R.id.nav_fragment_fuel -> HomeFragmentDirections.homeToFuel(state.title)
						R.id.nav_fragment_custom_tile_web -> HomeFragmentDirections.homeToCustomTileWeb(
							state.title,
							Gson().toJson(state.fragmentDependencies)
						)
						R.id.nav_fragment_hotels_web -> HomeFragmentDirections.homeToHotelsWeb(
							state.title,
							Gson().toJson(state.fragmentDependencies)
						)
						R.id.nav_fragment_rewards_badges -> HomeFragmentDirections.homeToRewardsBadges(
							state.title
						)
						R.id.nav_fragment_benefit_web -> HomeFragmentDirections.homeToBenefitWeb(
							state.title,
							Gson().toJson(state.fragmentDependencies)
						)
						R.id.nav_fragment_merchant_list -> HomeFragmentDirections.homeToMerchantList(
							state.title,
							Gson().toJson(state.fragmentDependencies)
						)
						R.id.nav_fragment_dev_info -> HomeFragmentDirections.homeToDevInfo(state.title)
						R.id.nav_fragment_postman_mocks -> HomeFragmentDirections.homeToPostmanMocks(state.title)
						R.id.nav_fragment_notification_preferences -> HomeFragmentDirections.homeToNotificationPreferences(
								state.title)
						else -> null
					}
					
					if (direction != null) {
						findNavController()
							.navigate(
								context = requireContext(),
								action = direction)
					} else {
						findNavController()
							.navigate(
								context = requireContext(),
								navArgs = bundleOf("title" to state.title),
								destId = this)
					}
				}
			}
			is OpenBrowserEvent -> openPath(state.url)
			is OpenAppSectionEvent -> when (state.appSection) {
				SupportAction.CALL_CUSTOMER_SERVICE -> {
					callCustomerService()
				}
				SupportAction.EMAIL_CUSTOMER_SERVICE -> {
					sendSupportEmail()
				}
				SupportAction.UPGRADE_TO_PREMIUM -> startActivity(Intent(context, UpgradeActivity::class.java))
				else -> {
					// Other support actions are not acted on here; they are only reported.
					val error = Exception("Unhandled parameters for OpenAppSectionEvent: parameters = $state")
					FirebaseCrashlytics.getInstance().recordException(error)
				}
			}
			is NavigationEvent -> handleNavigationEvent(state)
		}
	}
	
	private fun showViewToShow(state: ViewToShow) {
		// Both overlays are hidden first so at most one is visible, and SHOW_EMPTY leaves both
		// hidden; safe calls tolerate absent views.
		include_loading_data?.visibility = View.GONE
		include_error_retry?.visibility = View.GONE
		
		val view = when (state) {
			ViewToShow.SHOW_LOADING -> include_loading_data
			ViewToShow.SHOW_EMPTY -> null
			ViewToShow.SHOW_ERROR -> include_error_retry
		}
		
		view?.fadeIn()
	}
	
	private fun showBadgeTotal(currentBadgesTotal: String?) {
		// Null or empty totals show the placeholder string; value and label fade in only when not
		// already visible, so repeated updates don't replay the animation.
		textViewTotalBadges.text = if (currentBadgesTotal.isNullOrEmpty()) getString(R.string.empty_text_placeholder) else "$currentBadgesTotal"
		
		if (textViewTotalBadges.visibility != View.VISIBLE) {
			textViewTotalBadges.fadeIn()
		}
		if (textViewTotalBadgesLabel.visibility != View.VISIBLE) {
			textViewTotalBadgesLabel.fadeIn()
		}
	}
	
	private fun showSavingsTotal(currentSavingsTotal: String?) {
		// A value such as "12.50" is passed to the dollar_sign_and_value format string; null or
		// empty shows the placeholder instead.
		textViewLifetimeSavings.text = if (currentSavingsTotal.isNullOrEmpty()) getString(R.string.empty_text_placeholder) else getString(R.string.dollar_sign_and_value,
				"$currentSavingsTotal")
		
		if (textViewLifetimeSavings.visibility != View.VISIBLE) {
			textViewLifetimeSavings.fadeIn()
		}
		if (textViewLifetimeSavingsLabel.visibility != View.VISIBLE) {
			textViewLifetimeSavingsLabel.fadeIn()
		}
	}
	
	override fun onItemClick(item: GridMenuItem) {
		// The mapper turns the tapped tile into an event, which is posted to dialogEventState and
		// returns through its observer to handleEvent.
		viewModel.dialogEventState.postValue(Event(viewModel.gridItemEventMapper.map(item)))
	}
	
	companion object
}
