package com.GalneVio.features.unauthenticated.login

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import com.BSIN2NSavings17749.R
import com.GalneVio.features.main.presentation.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.ActivationViewModel
import unnamed.BaseFragment
import unnamed.DemoLoginOption
import unnamed.EmptyPlaceholder
import unnamed.EncryptedPrefs
import unnamed.ErrorDialogRequest
import unnamed.Event
import unnamed.ForgotPasswordExtra
import unnamed.LoginDirections
import unnamed.LoginViewModel
import unnamed.ActivationExtra
import unnamed.NavigateTo
import unnamed.NavigateDownEvent
import unnamed.MainViewModel
import unnamed.PlaidSetting
import unnamed.ServerEnvironment
import unnamed.SessionManager
import unnamed.isGalneVio
import unnamed.isDebugBuild
import unnamed.isDevSwitcher
import unnamed.isMyPerks
import unnamed.isPartnerPerks
import unnamed.isSalesDemo
import unnamed.navigateTo
import unnamed.navigateWithDefaults

class LoginFragment : BaseFragment(), View.OnClickListener {

    private val loginViewModel by viewModels<LoginViewModel> { viewModelFactory }
    private val activationViewModel by activityViewModels<ActivationViewModel> { viewModelFactory }
    private val notificationViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    @Inject
    lateinit var session: SessionManager
    lateinit var mView:View

    override val toolbarEnabled: Boolean
        get() = false

    override val bottomNavVisible: Boolean
        get() = false

    override fun onClick(v: View) {
        when (v){
            requireView().findViewById<Button>(R.id.btnSignIn)->{
                hideKeyboard()
                attemptLogin()
            }
            requireView().findViewById<Button>(R.id.btnResetPassword)->{
                // Only a well-formed email address is handed to the forgot-password screen. Any
                // other text is sent as null, so that screen opens without a prefilled address.
                val email = if (Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.txtUsername).text.toString()).matches()) {
                    requireView().findViewById<EditText>(R.id.txtUsername).text.toString()
                } else {
                    null
                }
                // This goes through uiState instead of navigating directly, so it
                // reaches the NavigateDownEvent branch of the observer in onViewCreated.
                loginViewModel.uiState.value = Event(NavigateDownEvent(null, null, null,
                        R.id.nav_fragment_forgot_password,
                        ForgotPasswordExtra(email), 7))
            }
            requireView().findViewById<ImageView>(R.id.merchLogo)->{
                if (appContext.isSalesDemo || appContext.isDebugBuild) {
                    // Two taps on the logo open the demo login settings. The first tap sets the
                    // count to 1 and the second resets it to 0 and navigates. Nothing else resets
                    // the count, so the taps may be any time apart. This only works in sales demo
                    // or debug builds.
                    if (backTapCount > 0) {
                        backTapCount = 0
                        findNavController().navigateTo(requireContext(), LoginDirections.loginToSalesDemoLoginSettings())
                    } else {
                        backTapCount ++
                    }
                }
            }
        }
    }

    private var backTapCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back on the login screen closes every activity in the task instead of popping the back
        // stack. The callback is tied to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finishAffinity()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        prepareView()
        mView = inflater.inflate(R.layout.fragment_login, container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()
        //setup environment spinners
        if(appContext.isDebugBuild){
            requireView().findViewById<Spinner>(R.id.spnEnv).visibility = View.VISIBLE
            val envAdapter: ArrayAdapter<ServerEnvironment> = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ServerEnvironment.values())
            requireView().findViewById<Spinner>(R.id.spnEnv).adapter = envAdapter
            requireView().findViewById<Spinner>(R.id.spnEnv).setSelection(envAdapter.getPosition(urls.appEnvironment))
            requireView().findViewById<Spinner>(R.id.spnPlaidEnv).visibility = View.VISIBLE
            val plaidEnvAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, PlaidSetting.values())
            requireView().findViewById<Spinner>(R.id.spnPlaidEnv).adapter = plaidEnvAdapter
            requireView().findViewById<Spinner>(R.id.spnPlaidEnv).setSelection(plaidEnvAdapter.getPosition(urls.plaidEnvironment))
        }

        //clear the tokens
        session.clearToken("EAT")
        session.clearToken("ERT")

        uiUtil.loadBankLogo(requireView().findViewById(R.id.merchLogo))

        //alter the styling of whitelabel companys depending on color
        val bankColor : String? = if (uiUtil.isWhiteLabel()){
            val bColor = resources.getString(R.string.whiteLabelColorString)
            settings.edit {
                putString("BankColor", bColor)
            }

            bColor
        } else{
            val defaultColor = when {
                appContext.isMyPerks -> "myperksnowdefault"
                appContext.isPartnerPerks -> "partnerPerksDefault"
                else -> "GalneVio"
            }
            settings.getString("BankColor",defaultColor)
        }

        // Any of these values selects the light green styling. Hex colors are accepted with or
        // without a leading '#'. The last entry is the color resource id written as a decimal
        // number, not a color value.
        val lightGalnevioGreen = listOf("GalneVio", "", "#5dc8b4", "5dc8b4", "#2cb293", "2cb293", "#a9ded6", "a9ded6", R.color.galnevioGreen.toString())

        if((appContext.isGalneVio || appContext.isSalesDemo || appContext.isDebugBuild) &&
                lightGalnevioGreen.contains(bankColor)){

            requireView().findViewById<RelativeLayout>(R.id.mainView).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.galnevioLightGreen))
            uiUtil.applyBankBackground(requireView().findViewById<Button>(R.id.btnSignIn))
            requireView().findViewById<ProgressBar>(R.id.actLoadingWheel)?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(appContext, R.color.forgotPasswordTextColor), PorterDuff.Mode.MULTIPLY)
        } else{
            requireView().findViewById<ImageView>(R.id.bzLogo).apply {
                setImageDrawable(context.getDrawable(R.drawable.poweredbazingblack))
                // This value is in pixels. requestLayout is needed because changing the params
                // object in place does not trigger a new layout pass.
                this.layoutParams.height = 200
                this.requestLayout()
            }

            requireView().findViewById<RelativeLayout>(R.id.mainView).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<ProgressBar>(R.id.actLoadingWheel)?.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(appContext, R.color.black), PorterDuff.Mode.MULTIPLY)

            if(appContext.isGalneVio || appContext.isSalesDemo || appContext.isDebugBuild){
                requireView().findViewById<Button>(R.id.btnResetPassword).setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }

        // autofill last logged in credentials in encrypted shared preferences
        var encryptedUserName = EncryptedPrefs.get("EUN", "") ?: ""
        var encryptedPassword = EncryptedPrefs.get("EPW", "") ?: ""
        if (appContext.isSalesDemo) {
            // A stored demo option replaces the saved credentials with string resources. An id
            // with no matching option gives null and keeps the saved credentials.
            val rawValue = settings.getInt("DEMO_LOGIN_ACCOUNT_SETTING", 0)
            val setting = DemoLoginOption.values().firstOrNull { it.id == rawValue }
            when (setting) {
                DemoLoginOption.EXPERIAN_DEMO -> {
                    encryptedUserName = getString(DemoLoginOption.EXPERIAN_DEMO.u)
                    encryptedPassword = getString(DemoLoginOption.EXPERIAN_DEMO.p)
                }
                else -> {}
            }
        } else if (appContext.isDevSwitcher) {
            val rawValue = settings.getInt("DEMO_LOGIN_ACCOUNT_SETTING", 0)
            val setting = DemoLoginOption.values().firstOrNull { it.id == rawValue }
            when (setting) {
                DemoLoginOption.DEV_DEV_DEMO_1 -> {
                    encryptedUserName = getString(DemoLoginOption.DEV_DEV_DEMO_1.u)
                    encryptedPassword = getString(DemoLoginOption.DEV_DEV_DEMO_1.p)
                }
                DemoLoginOption.DEV_RELEASE_DEMO_1 -> {
                    encryptedUserName = getString(DemoLoginOption.DEV_RELEASE_DEMO_1.u)
                    encryptedPassword = getString(DemoLoginOption.DEV_RELEASE_DEMO_1.p)
                }
                DemoLoginOption.DEV_ALTERNATE_DEMO_1 -> {
                    encryptedUserName = getString(DemoLoginOption.DEV_DEV_DEMO_1.u)
                    encryptedPassword = getString(DemoLoginOption.DEV_DEV_DEMO_1.p)
                }
                else -> {
                }
            }
        }

        // Prefill and auto-login need both values to be non-empty; otherwise onStart returns here,
        // so the SignedOut check below is never reached.
        if ((encryptedUserName.isNotEmpty()) && (encryptedPassword.isNotEmpty())) {
            requireView().findViewById<EditText>(R.id.txtUsername).setText(Editable.Factory.getInstance().newEditable(encryptedUserName))
            requireView().findViewById<EditText>(R.id.txtPassword).setText(Editable.Factory.getInstance().newEditable(encryptedPassword))
        } else {
            return
        }

        // Auto-login only happens when "SignedOut" was stored as false. A missing key counts as
        // signed out, so a fresh install never logs in by itself. This runs on every onStart, so
        // coming back to this fragment can start another login.
        if (!settings.getBoolean("SignedOut", true))
        {
            loginViewModel.login(encryptedUserName,  encryptedPassword)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value other than "true" (in any letter case) counts as not white label. It is set
        // before the observers, so the view model has it before any event is handled.
        loginViewModel.brandingSaveDisabled = resources.getString(R.string.isWhiteLabel).equals("true", ignoreCase = true)

        //Disable login button & show Progressbar while logging in
        loginViewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoggingIn ->
            if (isLoggingIn)
            {
                // The button stays disabled while loading so a second tap cannot start another
                // login request.
                requireView().findViewById<Button>(R.id.btnSignIn).isEnabled = false
                requireView().findViewById<ProgressBar>(R.id.actLoadingWheel).visibility = View.VISIBLE
            } else {
                requireView().findViewById<Button>(R.id.btnSignIn).isEnabled = true
                requireView().findViewById<ProgressBar>(R.id.actLoadingWheel).visibility = View.GONE
            }
        })

        loginViewModel.uiState.observe(viewLifecycleOwner, Observer {
            val resource = it.value

            when(resource){
                is ErrorDialogRequest->{
                    dialogUtil.show(context, resource)
                }
                is EmptyPlaceholder->{
                    (activity as MainActivity?)?.handleIntentExtras()
                }
                is NavigateTo->{
                    val navId   = resource.destinationId
                    when(navId) {
                        R.id.nav_fragment_home -> {
                            // Inside this branch navId equals the home id, so it is never null
                            // here. A missing inclusive flag defaults to false, which keeps home
                            // on the stack. Any other destination pops a single entry.
                            findNavController().popBackStack(navId!!, resource.inclusive ?: false)
                            notificationViewModel.repository.getNotificationPreferences()
                            (activity as MainActivity?)?.styleActionBar()
                        }
                        else -> findNavController().popBackStack()
                    }

                }
                is NavigateDownEvent->{
                    when(resource.navDestinationId){
                        R.id.nav_fragment_activation_personal_info -> {
                            val extra = resource.eventExtra
                            if(extra is ActivationExtra){
                                activationViewModel.activationEvent.value = extra.activationObj
                                val gbRewardsList: List<String> = listOf("com.GalneVio.DevSwitcher", "com.GalneVio.GBRewards57127",
                                        "com.GalneVio.SCBRewards16283", "com.GalneVio.WBTRewards27254")
                                // The check uses the package name at runtime. The listed apps show
                                // terms before activation, and all others go straight to
                                // activation.
                                if(gbRewardsList.contains(requireContext().packageName)){
                                    findNavController().navigateTo(requireContext(), LoginDirections.loginToTerms())
                                }else {
                                    findNavController().navigateTo(requireContext(), LoginDirections.loginToActivation())
                                }
                            } else {
                                //  this probably shouldn't be happening
                                val msg = "NavigateDownEvent was not correctly configured: $resource"
                                // A personal-info event without an ActivationExtra is
                                // reported to Crashlytics as a non-fatal exception. The user sees
                                // a generic error dialog instead of being navigated.
                                val ae = java.lang.Exception(msg)
                                FirebaseCrashlytics.getInstance().recordException(ae)
                                dialogUtil.show(context, ErrorDialogRequest())
                            }
                        }
                        R.id.nav_fragment_forgot_password ->{
                            val extra = resource.eventExtra
                            if(extra is ForgotPasswordExtra) {
                                findNavController().navigateTo(requireContext(), LoginDirections.resetPassword(extra.email))
                            } else {
                                // A missing extra or one of another type opens reset password
                                // without an email.
                                findNavController().navigateTo(requireContext(), LoginDirections.resetPassword())
                            }
                        }
                        R.id.nav_fragment_change_password ->{
                            findNavController().navigateTo(requireContext(), LoginDirections.loginToChangePassword())
                        }
                        else ->{
                            val id = resource.navDestinationId
                            // A null destination id is ignored, and no navigation happens.
                            if(id != null){
                                findNavController().navigateWithDefaults(requireContext(), id)
                            }
                        }
                    }
                }
            }
        })

        requireView().findViewById<Button>(R.id.btnSignIn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnResetPassword).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.merchLogo).setOnClickListener(this)

        // Allow the logging in by pressing the enter key
        requireView().findViewById<EditText>(R.id.txtPassword).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Either a hardware Enter key or the IME Done action starts a login. Returning
                // false leaves the event unconsumed, so default editor handling still runs.
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin()
                }
                return false
            }

        })

    }

    private fun attemptLogin(){
        if(appContext.isDebugBuild) {
            // In debug builds, the spinner selections are applied before every login. The casts
            // depend on the adapters that onStart set up with these enum types.
            val selectedScEnvironment = requireView().findViewById<Spinner>(R.id.spnEnv).selectedItem as ServerEnvironment
            val selectedPlaidEnvironment = requireView().findViewById<Spinner>(R.id.spnPlaidEnv).selectedItem as PlaidSetting
            urls.changeEnvironment(selectedScEnvironment, selectedPlaidEnvironment)
            (activity as MainActivity?)?.requestBackgroundLocation()
        }
        loginViewModel.login( requireView().findViewById<EditText>(R.id.txtUsername).text.toString(), requireView().findViewById<EditText>(R.id.txtPassword).text.toString())
    }

}
