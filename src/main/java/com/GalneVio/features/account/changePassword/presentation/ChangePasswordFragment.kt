/*
 * Shows a change-password form and submits the new password through the view model's repository.
 * Clicking the submit button validates both fields, then either posts an error-dialog event or
 * starts the update and switches the view state to loading. The view state, CMS page and one-shot
 * events are observed from onViewCreated and drive widget visibility, texts, dialogs and
 * navigation. Back press marks the user as signed out and posts a navigation event that the same
 * events observer handles.
 */
package com.GalneVio.features.account.changePassword.presentation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.BSIN2NSavings17749.R
import de.adorsys.android.securestoragelibrary.SecurePreferences
import kotlinx.android.synthetic.main.fragment_change_password.*
import unnamed.BaseFragment
import unnamed.ChangePasswordViewModel
import unnamed.ErrorDialogRequest
import unnamed.Event
import unnamed.NavigateTo
import unnamed.UpdatePasswordRequest

class ChangePasswordFragment : BaseFragment(),View.OnClickListener {

    private val viewModel by viewModels<ChangePasswordViewModel> { viewModelFactory }

    override val toolbarEnabled = false

    override val bottomNavVisible = false

    private var rootView : View? = null


    /**
     * Only btnPositive is registered as a click target, so this is the sole branch that does
     * anything.
     */
    override fun onClick(view: View?) {
        when(view) {
            btnPositive -> {
                val enteredNewPassword = txtNewPass.text.toString().trim()
                val enteredConfirmNewPassword = txtConfirmNewPass.text.toString().trim()
                // Both inputs are trimmed first, so a field containing only spaces counts as
                // empty.
                if (TextUtils.isEmpty(enteredNewPassword)) {
                    viewModel.events.value = Event(
                        ErrorDialogRequest(
                            "Password is required.", null, null, null, null, null, null, null, null,
                            R.string.retry, null, null, null, null, null
                        )
                    )
                } else if (!enteredConfirmNewPassword.equals(enteredNewPassword)) {
                    // Matching is an exact, case-sensitive comparison of the trimmed values, so
                    // "Abc" and "abc" are rejected.
                    viewModel.events.value = Event(
                        ErrorDialogRequest(
                            "Sorry - passwords don't match. Please try again.", null, null, null, null, null, null, null, null,
                            R.string.retry, null, null, null, null, null
                        )
                    )
                } else {
                    // The request pairs the new password with the value stored under "EPW" in
                    // SecurePreferences. The loading state is set right after the call, without
                    // waiting for its result.
                    viewModel.repository.updatePassword(UpdatePasswordRequest(enteredNewPassword,SecurePreferences.getStringValue("EPW","") ?: ""))
                    viewModel.viewState.value =
                        ChangePasswordViewModel.ViewState.Status.SHOW_LOADING

                }
                // Runs after every branch, so the keyboard closes whether validation failed or the
                // update started.
                hideKeyboard()
            }


        }
    }

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press signs the user out and returns to the login screen
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The flag is written before the navigation event is posted, so the sign-out is stored
            // even though navigation waits for the events observer.
            viewModel.preferences.edit().putBoolean("SignedOut",true).apply()
            viewModel.events.value = Event(
                NavigateTo(R.id.nav_fragment_login, null)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        updateBottomNavVisibility()

        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every widget is hidden first, and then only the current state's widgets are shown. Any
        // state other than SHOW_FORM or SHOW_LOADING leaves the whole screen blank.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            loading_spinner?.visibility = View.INVISIBLE
            cmsMobileMessage?.visibility = View.INVISIBLE
            txtNewPass?.visibility = View.INVISIBLE
            txtConfirmNewPass?.visibility = View.INVISIBLE
            btnPositive?.visibility = View.INVISIBLE
            when(viewState) {
                ChangePasswordViewModel.ViewState.Status.SHOW_FORM -> {
                    cmsMobileMessage?.visibility = View.VISIBLE
                    txtNewPass?.visibility = View.VISIBLE
                    txtConfirmNewPass?.visibility = View.VISIBLE
                    btnPositive?.visibility = View.VISIBLE
                }
                ChangePasswordViewModel.ViewState.Status.SHOW_LOADING -> {
                    loading_spinner?.visibility = View.VISIBLE
                }
            }
        })
        // Missing CMS values fall back to blank text, or to the default submit label for the
        // button.
        viewModel.cmsPage.observe(viewLifecycleOwner, Observer {  page ->
            cmsHeadline.text = page.getPagePropertyValueByName("MobileHeadline") ?: ""
            btnPositive.text = page.getPagePropertyValueByName("MobileButtonText") ?: getString(R.string.btn_submit)
            cmsMobileMessage.text = page.getTextAreaValueByName("MobileMessage") ?: ""
        })
        // getContentIfNotHandled hands out each event's content only once, so an event that is
        // already handled is not shown or acted on again when the view re-subscribes.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { eventContent ->
                when(eventContent) {
                    is ErrorDialogRequest -> dialogUtil.show(context, eventContent)
                    is NavigateTo -> {
                        // Only the home destination pops back to that destination, non-inclusive
                        // unless told otherwise. Every other target, including the login target
                        // posted on back press, just pops one entry off the back stack.
                        if (eventContent.destinationId == R.id.nav_fragment_home) {
                            findNavController().popBackStack(
                                    eventContent.destinationId!!,
                                    eventContent.inclusive ?: false
                            )
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        })

        // The click listener is attached here, after the observers, because the synthetic view
        // references exist only once the layout has been inflated.
        btnPositive.setOnClickListener(this)
    }

}
