package com.norvilio.reg.spid35app.brazilmigration.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import components.SpannableTextBuilder
import com.norvilio.reg.spid35app.R
import codevalidatorcallback.CodeValidatorCallback
import if_.FragmentCodeRevalidationBinding as BrazilMigrCodeValidationBinding
import keyboard.KeyboardUtils
import uistate.BrazilMigrCodeValidationUiState
import uievent.BrazilMigrCodeValidationEvent
import extensions.hide
import extensions.show
import viewmodel.BrazilMigrCodeValidationViewModel
import analytics.AnalyticsLogger
import core.coreComponent
import di.DaggerBrazilMigrCodeValidationComponent
import errordialog.DialogCallback
import errordialog.ErrorDialogFragment
import successdialog.SuccessDialogFragment
import callback.ScreenNotificationCallback
import notification.NotificationType
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import request.PasswordRecoveryRequest
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment that manages the verification code screen during the account migration flow.
 *
 * This fragment is responsible for:
 * - Displaying the verification code input interface
 * - Managing the resend code functionality
 * - Handling the countdown timer for code expiration
 * - Showing loading dialogs and notifications
 * - Managing maximum retry attempts
 *
 * The fragment implements [CoroutineScope] to handle asynchronous operations
 * and timer management.
 */
class BrazilMigrCodeValidationFragment : Fragment(),
    CoroutineScope,
    SpannableTextBuilder {

    /**
     * Injected dependencies: the loading dialog, the ViewModel factory
     * and the analytics logger used for tracking events.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private lateinit var binding: BrazilMigrCodeValidationBinding

    /** Job that manages the lifecycle of asynchronous operations */
    private lateinit var navigateLocationJob: Job

    /** Countdown timer for managing the verification code expiration */
    private var timer: CountDownTimer? = null

    /** Indicates if the user has requested a new code */
    private var resendCodeRequested: Boolean = false

    private val viewModel: BrazilMigrCodeValidationViewModel by lazy {
        // Scoped to this fragment, so the same ViewModel is kept when only the view is recreated.
        ViewModelProvider(this, viewModelFactory).get(BrazilMigrCodeValidationViewModel::class.java)
    }

    /** Email of the user associated with this account validation */
    var email: String = ""
        private set

    /** Dialog shown when a verification error occurs */
    var dialogFragment: ErrorDialogFragment? = null
        private set

    /** Dialog shown when the password has been changed */
    private var successDialogFragment: SuccessDialogFragment? = null

    /**
     * Custom coroutine context that binds operations to the job's lifecycle
     * and runs them on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = navigateLocationJob + Dispatchers.Main

    /**
     * Handles the back button and returns to the previous screen.
     */
    fun handleBackPressed() {
        // Stops the expiry timer so onFinish cannot open the timed-out dialog after leaving this
        // screen.
        timer?.cancel()
        findNavController().navigateUp()
    }

    /**
     * Initialize back navigation handling when the fragment is created.
     * Registers a callback to intercept back button presses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and always enabled, so system back
        // goes through handleBackPressed while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    /**
     * Creates the fragment's view using ViewBinding and retrieves
     * the user's email from the navigation arguments.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BrazilMigrCodeValidationBinding.inflate(inflater, container, false)
        // A missing argument leaves email empty. It is still shown in the description and sent
        // with every resend.
        email = arguments?.getString("email") ?: ""
        return binding.root
    }

    /**
     * Keeps the job running when the fragment is paused.
     */
    override fun onPause() {
        // Pending delays keep running. The 2-second success dismissal and the 30-second
        // resend wait still end while the screen is paused.
        super.onPause()
    }

    /**
     * Creates a new job when the fragment is resumed and no active job exists.
     */
    override fun onResume() {
        // A cancelled job cannot start new coroutines, so a fresh one is created when needed.
        // Everything launched through this fragment's scope lives until the view is destroyed.
        if (!::navigateLocationJob.isInitialized || !navigateLocationJob.isActive) {
            navigateLocationJob = SupervisorJob()
        }
        super.onResume()
    }

    /**
     * Stops the countdown timer and cancels the job when the view is destroyed.
     */
    override fun onDestroyView() {
        timer?.cancel()
        if (::navigateLocationJob.isInitialized) {
            navigateLocationJob.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Configures all core components after the view is created.
     * Initializes ViewModel, click listeners, notifications, titles,
     * and requests the verification code.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything touches viewModel, because the lazy property reads the injected
        // factory on first access.
        injectDependencies()
        observeUiState()
        setupClickListeners()
        applyBlackStatusBar()

        val enterCodeDescription = context?.buildCountdownSpannable(
            R.string.register_code_validation_enter_code_description,
            "$email.",
            shouldBoldUntilPeriod = false
        )
        binding.headerCodeRevalidation.tvTitleStatusBar.text = getString(R.string.account_change_password_title)
        binding.tvEnterCode.setText(enterCodeDescription, TextView.BufferType.SPANNABLE)

        binding.codeValidator.setupView(binding.llCodeValidator)

        setupNoConnectionView()

        setupCodeValidatorCallback()

        // A code is requested every time the view is created. resendCodeRequested is still false
        // at this point, so the first Countdown state skips the short countdown.
        viewModel.onEvent(BrazilMigrCodeValidationEvent.ResendCode(email))
        setupRetrisNumberNotice()
    }

    /**
     * Injects dependencies using Dagger.
     */
    private fun injectDependencies() {
        DaggerBrazilMigrCodeValidationComponent.factory().create(coreComponent()).inject(this)
    }

    private fun observeUiState() {
        // Bound to the view lifecycle, so states stop arriving once the view is destroyed and
        // resume with the new view.
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Configures the callback for the code validator component.
     * Sends the entered code to the ViewModel via the
     * [BrazilMigrCodeValidationEvent.SubmitCode] event.
     */
    private fun setupCodeValidatorCallback() {
        binding.codeValidator.setCallback(
            object : CodeValidatorCallback {
                override fun onCodeCompleted(code: String) {
                    // Each completed code is submitted with the email and password read from the
                    // arguments, not with the email property.
                    viewModel.onEvent(BrazilMigrCodeValidationEvent.SubmitCode(buildPasswordUpdateRequest(code)))
                }
            }
        )
    }

    /**
     * Renders all UI states received from the ViewModel
     * and triggers the appropriate UI updates.
     *
     * @param uiState Current UI state provided by the ViewModel.
     */
    fun renderUiStates(uiState: BrazilMigrCodeValidationUiState) {
        when (uiState) {
            is BrazilMigrCodeValidationUiState.ShowLoading -> showLoading()
            is BrazilMigrCodeValidationUiState.Idle -> Unit
            is BrazilMigrCodeValidationUiState.NoConnection -> showNoConnection()
            is BrazilMigrCodeValidationUiState.Countdown -> showCountdown()
            is BrazilMigrCodeValidationUiState.ValidationError -> showValidationError(uiState.message, true)
            is BrazilMigrCodeValidationUiState.PasswordChangedSuccess -> showPasswordUpdateSuccess()
            is BrazilMigrCodeValidationUiState.ClearCode -> showCodeValidatorClear()
            is BrazilMigrCodeValidationUiState.ClearError -> showValidationError()
            is BrazilMigrCodeValidationUiState.MaxTriesReached -> showMaxTriesError()
            is BrazilMigrCodeValidationUiState.NavigateBack -> navigateBack()
            is BrazilMigrCodeValidationUiState.NavigateToLogin -> navigateToLogin()
        }
    }

    /**
     * Builds the object that contains the user credentials
     * needed for the password recovery flow.
     *
     * @param code Verification code entered by the user.
     * @return A [PasswordRecoveryRequest] containing the required values.
     */
    fun buildPasswordUpdateRequest(code: String): PasswordRecoveryRequest {
        var request = PasswordRecoveryRequest("", "", "")
        // Without arguments the request keeps empty email, password and code. Missing keys become
        // empty strings. The entered code is used only when arguments exist.
        arguments?.let {
            val email: String = it.getString("email").orEmpty()
            val password: String = it.getString("password").orEmpty()
            request = PasswordRecoveryRequest(email, password, code)
        }
        return request
    }

    /**
     * Sets up the styled text showing the number of allowed retries.
     */
    private fun setupRetrisNumberNotice() {
        val text = getString(R.string.register_code_validation_retries_number_notice)
        val substring = getString(R.string.register_code_validation_retries_highlighted_text)

        // indexOf returns -1 when the highlighted string is not part of the notice. Both resources
        // must keep the highlighted text inside the notice text in every locale.
        val spannableBuilder = context?.buildRetriesSpannable(
            textIndex = text.indexOf(substring),
            length = substring.length,
            retriesTextPadding = resources.getDimension(R.dimen.margin_16).toInt(),
            text = text
        )

        binding.tvPasswordRecoveryTries.text = spannableBuilder
    }

    /**
     * Clears the code validator input and dismisses any loading indicator.
     */
    private fun showCodeValidatorClear() {
        loadingDialogFragment.hideLoading()
        binding.codeValidator.clearInput()
    }

    /**
     * Displays a loading dialog.
     */
    private fun showLoading() {
        // Shown on the parent fragment manager, while error and success dialogs use the child
        // manager. Every other state handler dismisses it first.
        loadingDialogFragment.showLoading(parentFragmentManager)
    }

    /**
     * Shows the "No Connection" notification and hides loading indicators.
     */
    private fun showNoConnection() {
        loadingDialogFragment.hideLoading()
        binding.screenNotification.show(
            NotificationType.NO_CONNECTION,
            requireContext().getString(R.string.err_no_internet_connection)
        )
        binding.screenNotification.display()
    }

    /**
     * Displays the success dialog when the password has been updated
     * and notifies the ViewModel after a short delay.
     */
    private fun showPasswordUpdateSuccess() {
        loadingDialogFragment.hideLoading()
        val message = getString(R.string.change_password_success)
        successDialogFragment = SuccessDialogFragment.newInstance(message = message, description = null)
        successDialogFragment?.setAnimation(R.raw.bolsa_2)
        successDialogFragment?.showDialog(childFragmentManager)
        analyticsLogger.trackSuccess()
        // Runs on the main dispatcher under the current job. The success dialog stays visible 2
        // seconds before the ViewModel is told to move on.
        launch {
            delay(2_000L)
            viewModel.onEvent(BrazilMigrCodeValidationEvent.Dismissed)
        }
    }

    /**
     * Updates the UI when a verification error occurs.
     * Displays an error dialog or clears the entered code.
     */
    private fun showValidationError(errorMessage: String? = null, showDialog: Boolean = false) {
        loadingDialogFragment.hideLoading()
        // ValidationError passes showDialog and puts its message in the dialog description.
        // ClearError uses the defaults and only empties the entered code.
        if (showDialog) {
            showErrorDialog(getString(R.string.err_key_pass_recovery_general), getString(R.string.err_key_register_general_btn), errorMessage)
        } else {
            binding.codeValidator.clearInput()
        }
    }

    /**
     * Navigates to login and ends the current flow.
     */
    private fun navigateToLogin() {
        val extras = Bundle()
        val intent = Intent()
        extras.putBoolean("com.norvilio.reg.spid35app.extra.toLogin", true)
        // Cancelled before leaving so the timed-out dialog cannot fire after this activity
        // finishes.
        timer?.cancel()
        context?.let { ctx ->
            intent.setClassName(ctx, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
        }
        intent.putExtras(extras)
        startActivity(intent)
        // Finishing removes this screen, so back from login does not return to code entry.
        requireActivity().finish()
    }

    /**
     * Shows an error dialog indicating that the user has reached
     * the maximum allowed attempts.
     */
    private fun showMaxTriesError() {
        loadingDialogFragment.hideLoading()
        val errorMessage =
            getString(R.string.err_key_pass_recovery_max_tries_1) +
                    "\n" +
                    getString(R.string.err_key_pass_recovery_max_tries_2)

        val errorBtnTitle = getString(R.string.understood_code_revalidation)
        showErrorDialog(errorMessage, errorBtnTitle, cancelView = true)
    }

    /**
     * Shows an error dialog with a custom message and action button.
     *
     * @param message Main error message displayed to the user.
     * @param buttonText Text displayed inside the confirmation button.
     * @param description Optional detailed message.
     * @param cancelView Whether confirming the dialog should dismiss the current flow.
     */
    private fun showErrorDialog(message: String, buttonText: String, description: String? = null, cancelView: Boolean = false) {
        loadingDialogFragment.hideLoading()
        dialogFragment = ErrorDialogFragment.newInstance(
            message,
            buttonText,
            description,
            object : DialogCallback {
                override fun onButtonClicked() {
                    // Only the max-tries dialog passes cancelView, so only it reports the flow as
                    // dismissed. Other error dialogs just close.
                    if (cancelView) {
                        viewModel.onEvent(BrazilMigrCodeValidationEvent.Dismissed)
                    }
                    dialogFragment?.dismiss()
                }
            }
        )

        if (cancelView) {
            dialogFragment?.setAnimation(R.raw.bolsa_4)
        }

        dialogFragment?.showDialog(childFragmentManager)
    }

    /**
     * Updates the UI to reflect the countdown state.
     * Starts the countdown and shows the countdown views.
     */
    private fun showCountdown() {
        loadingDialogFragment.hideLoading()
        runCountdown()
        // This flag becomes true only through the resend button or the timed-out dialog and is
        // never reset. After that, every later Countdown state also hides the resend option for 30
        // seconds.
        if (resendCodeRequested) {
            showResendCode()
        }
        binding.ivCountdownBackground.show()
        binding.tvValidationCodeCountdown.show()
        binding.ivBomb.show()
    }

    /**
     * Updates the UI after requesting a new code: hides the
     * "code received" text and the resend button, shows the
     * "code has been sent" text and starts the short countdown.
     */
    private fun showResendCode() {
        TransitionManager.beginDelayedTransition(binding.llCodeValidator)
        binding.tvCodeReceived.hide()
        binding.btnResend.hide()
        binding.tvCodeHasBeenSent.show()
        runShortCountdown()
    }

    /**
     * Shows the timed-out dialog when the code countdown finishes.
     * Confirming it requests a new code.
     */
    private fun showTimedOutError() {
        loadingDialogFragment.hideLoading()

        val errorMessage =
            getString(R.string.err_key_pass_recovery_timed_out_new_1) +
                    "\n" +
                    getString(R.string.err_key_pass_recovery_timed_out_new_2)

        val errorBtnTitle = resources.getString(R.string.err_key_pass_recovery_timed_out_btn)
        dialogFragment = ErrorDialogFragment.newInstance(
            errorMessage,
            errorBtnTitle,
            callback = object : DialogCallback {
                override fun onButtonClicked() {
                    resendCodeRequested = true
                    binding.codeValidator.clearInput()
                    // Same steps as the resend button: mark the resend, reset the entered code,
                    // then request a new code for the same email.
                    viewModel.onEvent(BrazilMigrCodeValidationEvent.ResendCode(email))
                    dialogFragment?.dismiss()
                }
            }
        )
        dialogFragment?.setAnimation(R.raw.bolsa_3)
        dialogFragment?.showDialog(childFragmentManager)
    }

    /**
     * Configures the no-connection component of the screen.
     */
    private fun setupNoConnectionView() {
        binding.screenNotification.inflateBinding()
        binding.screenNotification.setCallback(
            object : ScreenNotificationCallback {
                override fun onRetryClicked() {
                    // Retrying only hides the notice. No request is repeated from here.
                    binding.screenNotification.hide()
                }
            }
        )
    }

    /**
     * Sets up all click listeners for the screen.
     */
    private fun setupClickListeners() {
        binding.btnResend.setOnClickListener {
            resendCodeRequested = true
            binding.codeValidator.clearInput()
            viewModel.onEvent(BrazilMigrCodeValidationEvent.ResendCode(email))
        }

        binding.headerCodeRevalidation.ibBackButton.setOnClickListener {
            viewModel.onEvent(BrazilMigrCodeValidationEvent.Cancel)
        }
    }

    /**
     * Applies a semi-transparent white status bar color.
     */
    private fun applyBlackStatusBar() {
        context?.let { context ->
            ContextCompat.getColor(context, R.color.colorWhiteTrasnparent)
        }?.let { color ->
            activity?.window?.setStatusBarColor(color)
        }
    }

    /**
     * Starts the shorter resend-code countdown.
     */
    private fun runShortCountdown() {
        launch {
            // The delay suspends without blocking. Afterwards execution returns to the main
            // dispatcher, so the views in onShortCountdownFinished are updated on the main thread.
            withContext(Dispatchers.IO) {
                delay(30_000)
            }

            onShortCountdownFinished()
        }
    }

    /**
     * Callback executed when the short countdown finishes:
     * shows the resend option again and hides the "code has been sent" text.
     */
    private fun onShortCountdownFinished() {
        TransitionManager.beginDelayedTransition(binding.llCodeValidator)
        binding.tvCodeReceived.show()
        binding.btnResend.show()
        binding.tvCodeHasBeenSent.hide()
    }

    /**
     * Callback executed when the main countdown finishes.
     */
    private fun onCountdownFinished() {
        showTimedOutError()
    }

    /**
     * Starts the main countdown timer used for code expiration.
     */
    private fun runCountdown() {
        // 10 minutes at one tick per second gives 600,000 ms and about 600 ticks. minutes is a var
        // because onTick lowers it.
        var minutes = 10
        val millisInFuture = minutes * 60_000L
        val countDownInterval = 1_000L

        var seconds = 60
        var count = 0

        val minutesStr = getString(R.string.register_minutes)
        val secondsStr = getString(R.string.register_seconds)

        val countdownDescriptionSpannable = context?.buildCountdownSpannable(
            R.string.register_code_validation_countdown_description,
            "$minutes $minutesStr",
            shouldBoldUntilPeriod = true
        )

        binding.tvValidationCodeCountdown.setText(countdownDescriptionSpannable, TextView.BufferType.SPANNABLE)
        // A resend restarts the countdown. Cancelling first keeps an older timer from also firing
        // onFinish and opening a second timed-out dialog.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                onCountdownFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick is one second, so every 60 ticks take one minute off the label.
                // Starting from 10, the label shows 10 until tick 60, then 9, and reaches 1 after
                // tick 540.
                if (++count == 60) {
                    --minutes
                    count = 0
                }

                // Whole minutes are shown only while more than one remains. In the last minute the
                // label switches to seconds, counting down from 59 to 0 with one step per tick.
                if (minutes > 1) {
                    val countdownDescriptionSpannable = context?.buildCountdownSpannable(
                        R.string.register_code_validation_countdown_description,
                        "$minutes $minutesStr",
                        shouldBoldUntilPeriod = true
                    )
                    binding.tvValidationCodeCountdown.setText(countdownDescriptionSpannable, TextView.BufferType.SPANNABLE)
                } else if (seconds > 0) {
                    seconds--
                    val countdownDescriptionSpannable = context?.buildCountdownSpannable(
                        R.string.register_code_validation_countdown_description,
                        "$seconds $secondsStr",
                        shouldBoldUntilPeriod = true
                    )
                    binding.tvValidationCodeCountdown.setText(countdownDescriptionSpannable, TextView.BufferType.SPANNABLE)
                }
            }
        }.start()
    }

    private fun navigateBack() {
        activity?.let {
            KeyboardUtils.hideKeyboard(it)
            // This goes through the back dispatcher and reaches the callback registered in
            // onCreate, so the timer is cancelled on this path as well.
            it.onBackPressed()
        }
    }
}
