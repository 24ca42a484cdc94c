/*
 * Runs the screen where the user types a code sent by e-mail, in one of three flows: new-account
 * registration, address confirmation or personal-data editing. The flags and e-mail read in
 * onCreateView pick the flow. onViewCreated wires the view and then asks the ViewModel to send a
 * code. renderUiStates maps each CodeValidationUiState the ViewModel publishes to a dialog, an
 * error on the code field, a back step or an activity result. A complete code becomes the action
 * for the current flow, while a ten-minute countdown and a 30-second resend delay run in this
 * fragment.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import components.SpannableTextBuilder
import codevalidatorcallback.CodeValidatorCallback
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl
import com.norvilio.reg.style.extensions.runSafely
import com.google.firebase.crashlytics.FirebaseCrashlytics
import action.CodeValidationAction
import viewmodel.CodeValidationViewModel
import errordialog.DialogCallback
import errordialog.ErrorDialogFragment
import successdialog.SuccessDialogFragment
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import nointernet.NoInternetDialogCallback
import nointernet.NoInternetDialog as NoInternetDialogFragment
import uistate.CodeValidationUiState
import analytics.AnalyticsLogger
import country.ChileCountryCheck
import databinding.CodeValidationBinding
import di.DaggerCodeValidationComponent
import core.coreComponent
import formatter.DocumentFormatter
import formatter.PhoneFormatter
import keyboard.KeyboardUtils.hideKeyboard
import network.NetworkUtils
import notification.NotificationType
import callback.ScreenNotificationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject

/**
 * Fragment for Code Validation.
 * Handles rendering and user interaction.
 *
 * The timer logic (countdown, short timer, timeout) is managed in this fragment, not in the ViewModel.
 */
class CodeValidationFragment : Fragment(), CoroutineScope, SpannableTextBuilder {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Used by buildUserModel to decide whether the document type is forced to "rutCHL".
     */
    @Inject
    lateinit var isChileCurrentCountry: ChileCountryCheck

    /**
     * Built on first access with the injected factory, so it must not be read before
     * injectDependencies has run in onCreate.
     */
    private val viewModel: CodeValidationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CodeValidationViewModel::class.java]
    }

    private lateinit var binding: CodeValidationBinding
    /**
     * Address the code is sent to. It comes from the fragment arguments and is replaced from the
     * activity's intent extras in the address and edit-data flows. Others can read it; only this
     * class sets it.
     */
    var email: String = ""
        private set
    /**
     * Lets showCodeInputState leave the resend controls as laid out on the first code-input state
     * and switch to the progress view on every later one.
     */
    private var isFirstLoad = true
    /**
     * Together with isForEditMydata this picks the flow: the toolbar title, what onCodeCompleted
     * sends, and whether back finishes the activity or navigates up. When both are false, the
     * registration flow runs.
     */
    private var isForAddress = false
    /**
     * Forwarded unchanged with ConfirmAddress.
     */
    private var shouldUpdateLocalAddress = false
    /**
     * When true, the address flow sends ConfirmAddressEdit instead of ConfirmAddress.
     */
    private var isFromEditAddress = false
    /**
     * Address taken from the intent. Its accessKey is overwritten in place with the typed code
     * before it is sent. If it is null, a completed code in the address flow sends nothing.
     */
    private var addressToConfirm: Address? = null
    private var isForEditMydata = false
    /**
     * At most one countdown runs at a time, because startCountdown and showCodeInputState cancel
     * the old one first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created once by showNoInternetConnection and reused for later no-internet states.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    /**
     * Work launched with this fragment as the CoroutineScope runs on the main dispatcher. The
     * context carries no Job, so that work is not tied to the lifecycle; the methods below launch
     * in lifecycle scopes instead.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Holds the last error dialog built, either timed-out or generic. Each new dialog replaces the
     * reference, so the button callbacks dismiss whichever one was built last.
     */
    var errorDialog: ErrorDialogFragment? = null
        private set

    private var successDialog: SuccessDialogFragment? = null

    /**
     * Starts the visible countdown timer in the UI.
     */
    private fun startCountdown() {
        // 10 minutes gives totalMillis = 10 * 60 * 1000 = 600000 ms. minutes is a var because
        // onTick lowers it.
        var minutes = 10
        val totalMillis = minutes * 60 * 1000L
        // Seconds shown during the last minute. onTick decrements this before showing it, so the
        // first value displayed is 59.
        var seconds = 60
        var elapsedSeconds = 0
        val minutesText = getString(R.string.register_minutes)
        val secondsText = getString(R.string.register_seconds)

        // The result is null when the fragment is detached, and the text view is then given null.
        val countdownString = context?.let {
            it.buildCountdownSpannable(
                R.string.register_code_validation_countdown_description,
                "$minutes $minutesText",
                true
            )
        }
        binding.tvCountdown.setText(countdownString, TextView.BufferType.SPANNABLE)

        countDownTimer?.cancel()
        // Ticks every 1000 ms, so each onTick call stands for about one second.
        countDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onFinish() {
                // Any exception while building or showing the dialog, such as when the fragment is
                // no longer attached, is recorded to Crashlytics instead of being thrown.
                try {
                    showTimedOutDialog()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Counts down whole minutes while more than one is left, then the last seconds.
            override fun onTick(millisUntilFinished: Long) {
                // The display follows the tick count, not millisUntilFinished. After 60 ticks
                // minutes goes from 10 to 9, and after 540 ticks it reaches 1.
                elapsedSeconds++
                if (elapsedSeconds == 60) {
                    minutes--
                    elapsedSeconds = 0
                }
                // From 10 down to 2 the text shows whole minutes. Once minutes is 1, or 0 if
                // elapsedSeconds wraps again, each tick lowers seconds from 59 to 0, and after
                // that the text no longer changes.
                if (minutes > 1) {
                    val countdown = context?.let {
                        it.buildCountdownSpannable(
                            R.string.register_code_validation_countdown_description,
                            "$minutes $minutesText",
                            true
                        )
                    }
                    binding.tvCountdown.setText(countdown, TextView.BufferType.SPANNABLE)
                } else if (seconds > 0) {
                    seconds--
                    val countdown = context?.let {
                        it.buildCountdownSpannable(
                            R.string.register_code_validation_countdown_description,
                            "$seconds $secondsText",
                            true
                        )
                    }
                    binding.tvCountdown.setText(countdown, TextView.BufferType.SPANNABLE)
                }
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel or any injected field is touched by the later lifecycle calls.
        injectDependencies()
        // The callback is tied to this fragment's lifecycle, so while the fragment is started,
        // system back goes to handleBackPress.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CodeValidationBinding.inflate(inflater, container, false)
        // A missing argument leaves an empty e-mail, which is still sent with the first
        // ResendCode.
        email = arguments?.getString("email") ?: ""
        val extras = requireActivity().intent.extras
        // Intent extras override the argument only when a flow flag is set. getString with a
        // default of "" gives an empty e-mail if the key is missing.
        if (extras != null) {
            isForAddress = extras.getBoolean("isForAddress", false)
            if (isForAddress) {
                email = extras.getString("email", "")
                addressToConfirm =
                    extras.getParcelable("com.norvilio.reg.spid35app.extra.addressToConfirm")
                shouldUpdateLocalAddress = extras.getBoolean("shouldUpdateLocalAddress", false)
                isFromEditAddress = extras.getBoolean("isFromEditAddress", false)
            }
            // Read independently of isForAddress, so both flags can be true; onCodeCompleted then
            // takes the address branch.
            isForEditMydata = extras.getBoolean("isForEditMydata", false)
            if (isForEditMydata) {
                email = extras.getString("email", "")
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val screenClassName = this::class.java.simpleName
        // Logs a screen view under a fixed screen name, together with this class's simple name.
        analyticsLogger.logScreenView("Crear cuenta", screenClassName)
    }

    override fun onDestroyView() {
        // Stops further ticks from writing to binding after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val getCodeString = context?.let {
            it.buildCountdownSpannable(
                R.string.register_code_validation_enter_code_description,
                "$email.",
                false
            )
        }
        // The address and edit-data flows share one toolbar title; registration has its own.
        val resId = if (isForAddress || isForEditMydata) {
            R.string.toolbar_title_input_code
        } else {
            R.string.register_code_validation_input_title_toolbar
        }
        binding.toolbar.tvTitleStatusBar.text = getString(resId)
        // Observers and callbacks are attached before the ResendCode at the end, so the states
        // that request produces reach renderUiStates and a completed code has a receiver.
        observeUiStates()
        setupClickListeners()
        binding.tvDescription.setText(getCodeString, TextView.BufferType.SPANNABLE)
        binding.codeValidator.setupView(binding.root)
        setupScreenNotification()
        setupCodeCallback()
        // Requests a code as soon as the view is ready. When a CodeInput state arrives, it starts
        // the timers.
        viewModel.handleAction(CodeValidationAction.ResendCode(email))
    }

    /**
     * Observes UI state changes from the ViewModel and dispatches to renderUiStates.
     */
    private fun observeUiStates() {
        // Uses viewLifecycleOwner so observation stops with the view, and a recreated view gets
        // one fresh observer.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            renderUiStates(uiState)
        }
    }

    /**
     * Handles rendering for all CodeValidationUiState branches.
     * Switches on loading, input, result, error, and navigation.
     */
    fun renderUiStates(uiState: CodeValidationUiState) {
        // Result states end the activity through finishWithResult with a fixed code: 108 to 111,
        // 208, or 209 carrying the error key. Finish takes the same path as system back.
        when (uiState) {
            is CodeValidationUiState.Loading -> showLoadingDialog()
            is CodeValidationUiState.Idle -> {}
            is CodeValidationUiState.NoInternet -> showNoInternetConnection()
            is CodeValidationUiState.CodeInput -> showCodeInputState()
            is CodeValidationUiState.Retry -> requestRetry()
            is CodeValidationUiState.Success -> onUserCreatedSuccessfully()
            is CodeValidationUiState.MailInUse -> showMailAlreadyInUse()
            is CodeValidationUiState.CodeExpired -> {
                // CodeExpired and CodeInvalid show the field error with no text, since
                // showErrorMessage maps only "U003" to a message.
                analyticsLogger.logRegistrationError("Código caducado")
                showErrorMessage()
            }
            is CodeValidationUiState.CodeInvalid -> {
                analyticsLogger.logRegistrationError("Código inválido")
                showErrorMessage()
            }
            is CodeValidationUiState.Error -> {
                // Analytics is logged only for general errors. The field error always shows, with
                // the under-age text only when errorCode is "U003".
                if (uiState.isGeneralError) {
                    analyticsLogger.logRegistrationError("Error general")
                }
                showErrorMessage(uiState.errorCode)
            }
            is CodeValidationUiState.Finish -> handleBackPress()
            is CodeValidationUiState.Result108 -> finishWithResult(108)
            is CodeValidationUiState.Result109 -> finishWithResult(109)
            is CodeValidationUiState.Result110 -> finishWithResult(110)
            is CodeValidationUiState.Result111 -> finishWithResult(111)
            is CodeValidationUiState.MaxAttempts -> {
                // After logging, the code field switches to its blocked state.
                analyticsLogger.logRegistrationError("Registro fallido por máximo de intentos permitidos")
                showAttemptsExceeded()
            }
            is CodeValidationUiState.Result208 -> finishWithResult(208)
            is CodeValidationUiState.EditMydataError -> {
                // The error key goes back to the caller under "editMydataErrorKey" with result
                // 209.
                val resultIntent = Intent().apply {
                    putExtra("editMydataErrorKey", uiState.errorKey)
                }
                finishWithResult(209, resultIntent)
            }
        }
    }

    /**
     * Finishes the activity with the given result code.
     */
    private fun finishWithResult(resultCode: Int, intent: Intent = Intent()) {
        // Loading is hidden and the countdown stopped before the result is set, so no tick or
        // onFinish runs after the activity finishes.
        loadingDialogFragment.hideLoading()
        countDownTimer?.cancel()
        requireActivity().apply {
            setResult(resultCode, intent)
            finish()
        }
    }

    /**
     * Handles back navigation and cleans up timers.
     */
    fun handleBackPress() {
        hideKeyboard(activity)
        countDownTimer?.cancel()
        // In the address and edit-data flows, back finishes the activity without setting a result
        // here. In registration, it pops the navigation stack.
        if (isForAddress || isForEditMydata) {
            requireActivity().finish()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Sets up click listeners for resend and secondary actions.
     */
    private fun setupClickListeners() {
        binding.btnResend.setOnClickListener {
            // The controls become INVISIBLE rather than GONE, keeping their space. Because
            // btnResend is then not VISIBLE, startShortTimer runs again on the next code-input
            // state.
            hideResendControls()
            analyticsLogger.logResendCode()
            binding.resendProgress.visibility = View.VISIBLE
            viewModel.handleAction(CodeValidationAction.ResendCode(email))
        }
        binding.toolbar.ibBackButton.setOnClickListener {
            // The toolbar back button goes through the ViewModel as Cancel. If the ViewModel
            // answers with Finish, renderUiStates calls handleBackPress.
            viewModel.handleAction(CodeValidationAction.Cancel)
        }
    }

    private fun setupCodeCallback() {
        binding.codeValidator.setCallback(object : CodeValidatorCallback {
            override fun onCodeCompleted(code: String) {
                // Called with the full code, and the flow flags pick the action. The address flow
                // is checked first, then edit-data, then registration.
                if (isForAddress) {
                    addressToConfirm?.let { address ->
                        if (isFromEditAddress) {
                            // The edit sends the address id, or "" when it is null, along with the
                            // same mutated address.
                            viewModel.handleAction(
                                CodeValidationAction.ConfirmAddressEdit(
                                    address.id ?: "",
                                    address.apply { accessKey = code })
                            )
                        } else {
                            viewModel.handleAction(
                                CodeValidationAction.ConfirmAddress(
                                    address.apply { accessKey = code },
                                    shouldUpdateLocalAddress
                                )
                            )
                        }
                    }
                } else if (isForEditMydata) {
                    // Edit-data fields come from the activity's intent extras, not from fragment
                    // arguments as registration does. Missing keys give "" or false, and null
                    // extras send nothing.
                    requireActivity().intent.extras?.let { extras ->
                        viewModel.handleAction(
                            CodeValidationAction.SubmitMydata(
                                firstName = extras.getString("firstName", ""),
                                lastName = extras.getString("lastName", ""),
                                email = extras.getString("email", ""),
                                documentType = extras.getString("com.norvilio.reg.spid35app.bundleKey.documentType", ""),
                                documentNumber = extras.getString("com.norvilio.reg.spid35app.bundleKey.document", ""),
                                phone = extras.getString("phone", ""),
                                isAdult = extras.getBoolean("isAdult", false),
                                birthDate = extras.getString("birthDate", ""),
                                accessKey = code
                            )
                        )
                    }
                } else {
                    // Registration builds the whole UserModel from the fragment arguments plus the
                    // typed code.
                    viewModel.handleAction(
                        CodeValidationAction.Register(
                            buildUserModel(code)
                        )
                    )
                }
            }
        })
    }

    fun buildUserModel(code: String): UserModel {
        // Fallback used when there are no arguments: all string fields empty and the final
        // positional Boolean true.
        var user = UserModel("", "", "", "", "", "", "", "", true)
        // In Chile the document type is "rutCHL" whatever the argument holds. The phone goes
        // through PhoneFormatter and the document through DocumentFormatter. A missing newsletter
        // key reads as false, and birthDate may stay null.
        arguments?.let { fragmentArgs ->
            user = UserModel(
                firstName = fragmentArgs.getString("firstName") ?: "",
                lastName = fragmentArgs.getString("lastName") ?: "",
                email = fragmentArgs.getString("email") ?: "",
                phoneNumber = PhoneFormatter.formatPhone(fragmentArgs.getString("phone") ?: ""),
                documentType = if (isChileCurrentCountry.isChile()) "rutCHL"
                else fragmentArgs.getString("com.norvilio.reg.spid35app.bundleKey.documentType")
                    ?: "",
                document = DocumentFormatter.cleanDocument(
                    fragmentArgs.getString("com.norvilio.reg.spid35app.bundleKey.document") ?: ""
                ),
                password = fragmentArgs.getString("password") ?: "",
                accessKey = code,
                isNewsLetterEnabled = fragmentArgs.getBoolean("com.norvilio.reg.spid35app.extra.isNewsletterEnabled"),
                birthDate = fragmentArgs.getString("birthDate")
            )
        }
        return user
    }

    /**
     * Shows loading dialog in the UI.
     */
    private fun showLoadingDialog() {
        // Shown on parentFragmentManager, while the no-internet retry shows its loading on
        // childFragmentManager.
        loadingDialogFragment.showLoading(
            parentFragmentManager
        )
    }

    /**
     * Shows registration success dialog and finishes activity.
     */
    private fun onUserCreatedSuccessfully() {
        loadingDialogFragment.hideLoading()
        val successDialog =
            SuccessDialogFragment.newInstance(
                message = getString(R.string.register_user_registered_successfully),
                description = null
            )
        successDialog.setAnimation(R.raw.bolsa_5)
        this.successDialog = successDialog
        successDialog.showDialog(childFragmentManager)
        // Logged once the success dialog is on screen, before the 2 s wait starts.
        analyticsLogger.logRegistrationSuccess()
        // This scope is tied to the view lifecycle, so the 2 s wait is cancelled with the
        // view. The success dialog stays up for that time before result 121 is set.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            finishWithResultCode()
        }
    }

    /**
     * Sets the result code and goes on as the sign-in does, so the new user can sign in.
     */
    private fun finishWithResultCode() {
        // Cancelling here stops onFinish from opening the timed-out dialog after success. Result
        // 121 is set before goOn runs on the activity.
        countDownTimer?.cancel()
        requireActivity().run {
            setResult(121)
            goOn()
        }
    }

    /**
     * Shows the input UI and starts timers.
     */
    private fun showCodeInputState() {
        loadingDialogFragment.hideLoading()
        // The old countdown is cancelled before startCountdown builds a new one, and the retry
        // flag set by the timed-out dialog is cleared here.
        countDownTimer?.cancel()
        if (viewModel.isRetryingAfterTimeout) {
            viewModel.isRetryingAfterTimeout = false
        }
        startCountdown()
        // startShortTimer checks btnResend's visibility before showOnlyInputProgress changes it.
        startShortTimer()
        binding.codeContent.visibility = View.VISIBLE
        binding.tvCountdown.visibility = View.VISIBLE
        binding.timerContent.visibility = View.VISIBLE
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            // On later code-input states the resend label and button are removed (GONE) and only
            // the progress shows, until the short timer brings them back.
            showOnlyInputProgress()
        }
    }

    private fun showOnlyInputProgress() {
        binding.tvResendLabel.visibility = View.GONE
        binding.btnResend.visibility = View.GONE
        binding.resendProgress.visibility = View.VISIBLE
    }

    /**
     * Requests a retry from the ViewModel.
     */
    private fun requestRetry() {
        // Sends Retry straight back to the ViewModel, with no UI change here.
        viewModel.handleAction(CodeValidationAction.Retry)
    }

    /**
     * Shows error dialog for an e-mail already in use.
     */
    private fun showMailAlreadyInUse() {
        loadingDialogFragment.hideLoading()
        showErrorDialog(
            getString(R.string.err_key_register_mail_already_in_use),
            getString(R.string.err_key_register_mail_already_in_use_btn)
        )
    }

    /**
     * Shows codevalidator layout fail status
     */
    private fun showAttemptsExceeded() {
        loadingDialogFragment.hideLoading()
        binding.darkAlertCard.setIcon(R.drawable.ic_exclamation_circle)
        binding.darkAlertCard.setText(getString(R.string.attempts_exceeded_error_msg))
        binding.darkAlertCard.show()
        // The field is looked up through the view, and its blocked state keeps further codes from
        // being entered.
        requireView().findViewById<CodeValidatorViewImpl>(R.id.codeValidator).showBlockedState()
    }

    /**
     * Shows error message in codevalidator layout.
     * If errorCode is "U003", shows the specific error message for under-age users.
     * Otherwise, no message is passed.
     */
    private fun showErrorMessage(errorCode: String? = null) {
        loadingDialogFragment.hideLoading()
        // Only "U003" yields a text. Every other code, and null, shows the field error with no
        // message.
        val errorMessage = when(errorCode) {
            "U003" -> getString(R.string.register_code_user_is_not_adult)
            else -> null
        }
        requireView().findViewById<CodeValidatorViewImpl>(R.id.codeValidator)
            .showError(errorMessage)
    }

    private fun setupScreenNotification() {
        // The notification's binding is inflated before the callback is set and before any later
        // show, display or hide call.
        binding.screenNotification.inflateBinding()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onCloseClicked() {
                binding.screenNotification.hide()
            }
        })
    }

    /**
     * Handles no internet connection state.
     */
    fun showNoInternetConnection() {
        runSafely { loadingDialogFragment.hideLoading() }
        // One dialog instance per fragment. It is shown again only when not already showing, so
        // repeated NoInternet states do not stack dialogs.
        if (noInternetDialog == null) {
            noInternetDialog = NoInternetDialogFragment.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : NoInternetDialogCallback {
                    override fun onRetryClicked() {
                        runSafely {
                            loadingDialogFragment.showLoading(
                                childFragmentManager
                            )
                        }
                        // Runs in the fragment's lifecycleScope, not the view's. After 2 s the
                        // network is checked; if it is still down, only the loading is hidden and
                        // the dialog stays for another try.
                        lifecycleScope.launch {
                            delay(2000)
                            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                                runSafely { loadingDialogFragment.hideLoading() }
                                noInternetDialog?.dismiss()
                                showConnectionRestored()
                            } else {
                                runSafely { loadingDialogFragment.hideLoading() }
                            }
                        }
                    }
                }
            )
            runSafely { noInternetDialog?.showDialog(childFragmentManager) }
        } else if (!noInternetDialog!!.isShowing) {
            runSafely { noInternetDialog?.showDialog(childFragmentManager) }
        }
    }

    /**
     * Shows the connection restored notification once the internet is back.
     */
    private fun showConnectionRestored() {
        runSafely { loadingDialogFragment.hideLoading() }
        // The notification appears 1 s after this call and is hidden 3 s later, 4 s in total.
        lifecycleScope.launch {
            delay(1000)
            binding.screenNotification.show(
                NotificationType.CONNECTION,
                requireContext().getString(R.string.internet_connection_ok_message)
            )
            binding.screenNotification.display()
            delay(3000)
            binding.screenNotification.hide()
        }
    }

    /**
     * Shows short timer for no response case.
     */
    private fun startShortTimer() {
        // Runs only while btnResend is not VISIBLE. After 30 s the progress is hidden and the
        // resend button and label are shown. The delay runs on Default, and the view changes
        // happen back on Main, in the view's scope.
        if (binding.btnResend.visibility != View.VISIBLE) {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    delay(30 * 1000L)
                }
                // Runs back on the main thread after the 30 s delay, then the progress is swapped
                // for the resend controls.
                binding.resendProgress.visibility = View.GONE
                showResendControls()
            }
        }
    }

    private fun showResendControls() {
        binding.btnResend.visibility = View.VISIBLE
        binding.tvResendLabel.visibility = View.VISIBLE
    }

    private fun hideResendControls() {
        // INVISIBLE keeps the layout in place and makes startShortTimer's visibility check pass.
        binding.btnResend.visibility = View.INVISIBLE
        binding.tvResendLabel.visibility = View.INVISIBLE
    }

    /**
     * Shows timed out dialog when countdown ends.
     */
    private fun showTimedOutDialog() {
        // Logged with the same label as the CodeExpired state.
        analyticsLogger.logRegistrationError("Código caducado")
        loadingDialogFragment.hideLoading()
        var message = resources.getString(R.string.err_key_register_timed_out_code)
        var buttonText = resources.getString(R.string.err_key_register_timed_out_code_btn)
        errorDialog = ErrorDialogFragment.newInstance(
            message,
            buttonText,
            callback = object : DialogCallback {
                override fun onButtonClicked() {
                    // The button clears the field, marks a retry after timeout and requests a new
                    // code. The flag is cleared in showCodeInputState when the next code-input
                    // state arrives.
                    binding.codeValidator.clearInput()
                    viewModel.isRetryingAfterTimeout = true
                    viewModel.handleAction(CodeValidationAction.ResendCode(email))
                    analyticsLogger.logTimedOutCodeRetry()
                    errorDialog?.dismiss()
                }
            }
        )
        errorDialog?.setAnimation(R.raw.bolsa_3)
        errorDialog?.showDialog(childFragmentManager)
        analyticsLogger.logTimedOutCodeDialog()
    }

    /**
     * Shows error dialog in the UI.
     */
    private fun showErrorDialog(
        message: String,
        buttonText: String,
        imageUrl: String? = null,
        animationRes: Int = R.raw.bolsa_1
    ) {
        loadingDialogFragment.hideLoading()
        // A generic dialog whose button only dismisses it. It replaces the errorDialog reference.
        errorDialog = ErrorDialogFragment.newInstance(
            message,
            buttonText,
            imageUrl,
            object : DialogCallback {
                override fun onButtonClicked() {
                    errorDialog?.dismiss()
                }
            }
        )
        errorDialog?.setAnimation(animationRes)
        errorDialog?.showDialog(childFragmentManager)
    }

    /**
     * Dependency injection for dagger components.
     */
    private fun injectDependencies() {
        // Builds the component from coreComponent() and fills the @Inject fields. It is called
        // from onCreate, before any use of the ViewModel.
        DaggerCodeValidationComponent.factory()
            .create(coreComponent())
            .inject(this)
    }
}
