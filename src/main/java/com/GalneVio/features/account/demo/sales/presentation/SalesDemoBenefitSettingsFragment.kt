/*
 * Lets a sales-demo user choose which benefits to hide, and keeps that choice in shared
 * preferences. The fragment is the adapter's toggle listener: each toggle edits the view model's
 * list of turned-off ids and writes the whole list back as JSON. In onCreate it observes two view
 * model streams. One refreshes and re-animates the list; the other turns events into dialogs,
 * toasts, actions or a logout. The instructions button feeds that second stream with a dialog
 * event.
 */
package com.GalneVio.features.account.demo.sales.presentation

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import com.GalneVio.features.main.presentation.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import unnamed.ActivityHelper
import unnamed.BaseFragment
import unnamed.DialogActionState
import unnamed.DialogOptions
import unnamed.ErrorFactory
import unnamed.Event
import unnamed.LogoutAction
import unnamed.OpenAppSectionEvent
import unnamed.SalesDemoBenefitSettingsAdapter
import unnamed.SalesDemoBenefitSettingsDialogAction
import unnamed.SalesDemoBenefitSettingsViewModel
import unnamed.ShowDialogState
import unnamed.SupportAction
import unnamed.ToastAction

class SalesDemoBenefitSettingsFragment : BaseFragment(),
    SalesDemoBenefitSettingsAdapter.OnBenefitToggleListener, View.OnClickListener {

    /**
     * A checked switch adds the id to turnedOffBenefitsIds and an unchecked one removes it, so
     * checked means hidden. The list is changed in place inside the current model value and no new
     * value is posted, so observers are not told. When no model is loaded, the edit is skipped.
     */
    override fun onBenefitToggled(benefitId: Int, isChecked: Boolean) {
        val viewModel = getBenefitSettingsViewModel()
        if (isChecked) viewModel.benefitSettingsModel.value?.turnedOffBenefitsIds?.add(benefitId)
        else viewModel.benefitSettingsModel.value?.turnedOffBenefitsIds?.remove(benefitId)

        val hiddenBenefitsIds =
            viewModel.benefitSettingsModel.value?.turnedOffBenefitsIds ?: arrayListOf()
        // The full list is serialized on every toggle and replaces the stored value under
        // DEMO_BENEFITS_SETTINGS. With no model, an empty JSON array is written. apply() does the
        // write in the background.
        viewModel.preferences.edit()
            .putString("DEMO_BENEFITS_SETTINGS", Gson().toJson(hiddenBenefitsIds))
            .apply()
    }

    private lateinit var mView: View
    private lateinit var mAdapter: SalesDemoBenefitSettingsAdapter
    /**
     * Created on first access through getBenefitSettingsViewModel using viewModelFactory, then
     * reused for the fragment's lifetime.
     */
    private val viewModelLazy = viewModels<SalesDemoBenefitSettingsViewModel> { viewModelFactory }

    override val bottomNavVisible: Boolean get() {
        return false
    }

    fun getBenefitSettingsViewModel() : SalesDemoBenefitSettingsViewModel {
        return viewModelLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The adapter is built before any view exists, so onViewCreated can attach it and the
        // model observer can fill it.
        mAdapter = SalesDemoBenefitSettingsAdapter(this, appContext, settingsProvider.settings)
        getBenefitSettingsViewModel().let { viewModel ->
            L.d("SalesDemoBenefitSettingsVm", "benefitSettingsModel: ${viewModel.benefitSettingsModel}")
            // Observed with the fragment as owner, so values arrive once it is started, after
            // onCreateView has built the view that requireView reads below. Each value replaces
            // the adapter's model and redraws every row.
            viewModel.benefitSettingsModel.observe(this) { model ->
                mAdapter.model = model
                mAdapter.notifyDataSetChanged()

                val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerViewGridItems)

                // Replays the fall-down animation on every model emission, not only the first.
                ActivityHelper.runLayoutAnimation(recyclerView, R.anim.layout_animation_fall_down)
            }

            getBenefitSettingsViewModel().dialogState.observe(this) { viewEvent ->
                viewEvent.getContentIfNotHandled()?.let {
                    when (it) {
                        is ShowDialogState -> dialogHelper.showDialog(context, it)
                        is ToastAction -> {
                            // A non-empty message wins. Otherwise the string resource is used, and
                            // when both are missing an assertion error is sent to Crashlytics and
                            // an empty toast is shown.
                            val string = when {
                                it.message.isNullOrEmpty() -> it.messageResource?.let {
                                    requireContext().getString(it)
                                } ?: run {
                                    FirebaseCrashlytics.getInstance().recordException(
                                        ErrorFactory.createAssertionError(
                                            "Message should have been populated",
                                            "reason",
                                            "Message should have been populated"
                                        )
                                    )
                                    ""
                                }
                                else -> it.message ?: ""
                            }
                            Toast.makeText(requireActivity().baseContext, string, Toast.LENGTH_LONG)
                                .show()
                        }
                        is DialogActionState -> it.action()
                        is OpenAppSectionEvent -> {
                            // Only the account-settings section is acted on; any other section is
                            // ignored.
                            if (it.appSection == SupportAction.SALES_DEMO_LOGIN_ACCOUNT_SETTINGS) {
                                with(activity as MainActivity) {
                                    // Logout runs only when Wi-Fi or mobile data is connected;
                                    // offline, the event is consumed and nothing happens. The host
                                    // activity must be a MainActivity for this cast to succeed.
                                    if (ActivityHelper.isWifiConnected(appContext) ||
                                        ActivityHelper.isMobileDataConnected(appContext)
                                    ) session.logout(LogoutAction(this))
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applies bottomNavVisible, which is always false here, before the layout is inflated.
        updateBottomNavVisibility()
        mView = inflater.inflate(R.layout.fragment_sales_demo_benefit_settings_list, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also animates size changes of the container's children, not just additions and removals.
        view.findViewById<LinearLayout>(R.id.linearLayoutContainer).layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewGridItems)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mAdapter
        view.findViewById<Button>(R.id.buttonInstructions).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view) {
            // The clicked view is matched against the instructions button by identity.
            requireView().findViewById<Button>(R.id.buttonInstructions) -> {
                val viewModel = getBenefitSettingsViewModel()
                // Setting dialogState routes the options through the observer in onCreate, which
                // dispatches them by type. The positive button runs
                // SalesDemoBenefitSettingsDialogAction with this view model.
                viewModel.dialogState.value = Event(
                    DialogOptions(
                        message = R.string.sales_demo_benefit_settings_message,
                        title = R.string.sales_demo_benefit_settings_title,
                        negativeButtonText = R.string.sales_demo_benefit_settings_negative_button_title,
                        positiveButtonText = R.string.sales_demo_benefit_settings_positive_button_title,
                        onPositiveAction = SalesDemoBenefitSettingsDialogAction(viewModel)
                    )
                )
            }
        }
    }

    companion object
}
