/*
 * Lets the user set a new password twice during password recovery, checking both entries as they
 * type and passing the email and new password on to the next destination. onCreateView reads the
 * email argument and inflates the binding. onViewCreated then injects dependencies, observes the
 * view model, and builds one field validator for each password field. The two validators'
 * callbacks read each other's state and update the requirement rows, the match message and the
 * Next button. Tapping Next sends an event to the view model, and the fragment navigates only when
 * the view model emits NavigateWithCredentials.
 */
package com.norvilio.reg.spid35app.passwordrecovery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import viewmodel.PasswordRecreationViewModel
import injection.DaggerAppComponent
import com.norvilio.reg.spid35app.R
import validation.InputFieldColors as PasswordValidatorColors
import validation.InputFieldValidator as PasswordFieldManager
import validation.InputValidationRules as FlagsProvider
import validation.InputValidationState as PasswordValidationState
import javax.inject.Inject
import analytics.AnalyticsLogger
import core.coreComponent
import if_.FragmentPasswordRecreationBinding as PasswordRecreationBinding
import uistate.PasswordRecreationUiState
import event.PasswordRecreationEvent

class PasswordRecreationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Lazy because viewModelFactory is a lateinit filled by injectDependencies. The first access,
     * through observeUiState, must come after injection or reading the factory throws.
     */
    private val viewModel: PasswordRecreationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PasswordRecreationViewModel::class.java)
    }

    private lateinit var binding: PasswordRecreationBinding
    /**
     * The first field's callbacks read managerRePassword, which is assigned only after this
     * manager is built.
     */
    private lateinit var managerPassword: PasswordFieldManager
    private lateinit var managerRePassword: PasswordFieldManager
    /**
     * Stays empty when the fragment has no "email" argument, and is forwarded unchanged in
     * navigateWithCredentials.
     */
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so system back moves up the navigation
        // graph only while this fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        email = arguments?.getString("email") ?: ""
        binding = PasswordRecreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        observeUiState()
        setupClickListeners()
        setStatusBarColorWhite()
        binding.headerRecreation.tvTitleStatusBar.text = getString(R.string.recovery_password_title_toolbar_create_pass)
        // Sets up the four requirement rows. validatePasswordInput later marks each one validated
        // or not.
        binding.pvMinMax.setupView(requireContext().getString(R.string.password_validator_title_maxmin))
        binding.pvMayus.setupView(requireContext().getString(R.string.password_validator_title_mayus))
        binding.pvNumber.setupView(requireContext().getString(R.string.password_validator_title_number))
        binding.pvMinus.setupView(requireContext().getString(R.string.password_validator_title_minus))

        // These colour resource ids are shared by both field validators.
        val passwordValidationColors = PasswordValidatorColors(
                error = R.color.alert_error,
                highlight = R.color.secondary,
                success = R.color.alert_success,
                labelValid = R.color.gray_medium,
                labelInvalid = R.color.gray_dark
        )
        managerPassword = PasswordFieldManager(
                textInputLayout = binding.tilPassword,
                editText = binding.etPassword,
                rules = object : FlagsProvider {
                    // Returns true on every path. The message is hidden unless this field is
                    // losing focus while the repeat field is also unfocused, for example when
                    // focus moves between the two fields.
                    override fun onFocusChanged(hasFocus: Boolean): Boolean {
                        if (!hasFocus && !binding.etRepeatPassword.hasFocus()) {
                            return true
                        }
                        binding.tvMessage.visibility = View.GONE
                        return true
                    }



                    // When the first field turns valid and both texts are equal, the repeat field
                    // shows the "equal" success message. If they differ, the repeat field gets the
                    // mismatch message only when its state is Error after clearStatus. The Next
                    // button is refreshed whether the input is valid or not.
                    override fun onValidationChanged(isValid: Boolean) {
                        if (isValid) {
                            if (binding.etRepeatPassword.text.toString() == binding.etPassword.text.toString()) {
                                managerRePassword.clearStatus()
                                managerPassword.resetState()
                                managerRePassword.setSuccessMessage(getString(R.string.text_equal_passwords))
                            } else {
                                managerRePassword.clearStatus()
                                if (managerRePassword.validationState is PasswordValidationState.Error) {
                                    managerRePassword.setErrorMessage(getString(R.string.text_not_equal_passwords))
                                }
                            }
                        }

                        refreshSubmitState()
                    }

                    // Validation here also redraws the requirement rows, since
                    // validatePasswordInput updates them as a side effect.
                    override fun isValidInput(input: String): Boolean {
                        return validatePasswordInput(input)
                    }
                },
                errorMessage = null,
                helper = null,
                debounceMs = 500L,
                colors = passwordValidationColors, context = requireContext()
        )
        managerRePassword = PasswordFieldManager(
                textInputLayout = binding.tilRepeatPassword,
                editText = binding.etRepeatPassword,
                rules = object : FlagsProvider {
                    override fun onFocusChanged(hasFocus: Boolean): Boolean {
                        if (!hasFocus && !binding.etPassword.hasFocus()) {
                            return true
                        }
                        binding.tvMessage.visibility = View.GONE
                        return true
                    }




                    // When the repeat field turns valid, it shows the success message only if the
                    // first field is valid too. When it turns invalid, an Error state on the first
                    // field is cleared so the mismatch shows on one field only.
                    override fun onValidationChanged(isValid: Boolean) {
                        if (isValid) {
                            if (managerPassword.isValid) {
                                managerPassword.resetState()
                                managerRePassword.setSuccessMessage(getString(R.string.text_equal_passwords))
                            }
                        } else {
                            if (managerPassword.validationState is PasswordValidationState.Error) {
                                managerPassword.clearError()
                            }
                        }
                        refreshSubmitState()
                    }

                    // The repeated password must be valid and match the first password field
                    override fun isValidInput(input: String): Boolean {
                        // Uses isPasswordValid, so the requirement rows reflect only the first
                        // field. With ignoreCase false, "Abcdefg1" and "abcdefg1" count as
                        // different.
                        return isPasswordValid(input) && binding.etRepeatPassword.text.toString().equals(binding.etPassword.text.toString(), false)
                    }
                },
                errorMessage = getString(R.string.text_not_equal_passwords),
                helper = null,
                debounceMs = 500L,
                colors = passwordValidationColors, context = requireContext()
        )


    }

    /**
     * Called from both validators' callbacks, so the button is enabled only when both managers
     * report valid at the same time.
     */
    private fun refreshSubmitState() {
        val isPasswordValid = managerPassword.isValid && managerRePassword.isValid
        binding.btnNext.isEnabled = isPasswordValid

    }

    /**
     * Each rule is checked and its row updated on its own, so every row is redrawn even after an
     * earlier rule fails. For example, "abcdefg1" fails only the uppercase rule: the lowercase,
     * number and length rows are validated and the result is false.
     */
    private fun validatePasswordInput(input: CharSequence?): Boolean {
        var isValid = true
        // matches() must cover the whole string. Since "." does not match a line break, input
        // containing a newline fails this rule.
        if (input.toString().matches("(.*[A-Z]+.*)".toRegex())) {
            binding.pvMayus.setValidated(true)
        } else {
            binding.pvMayus.setValidated(false)
            isValid = false
        }

        if (input.toString().matches("(.*[a-z]+.*)".toRegex())) {
            binding.pvMinus.setValidated(true)
        } else {
            binding.pvMinus.setValidated(false)
            isValid = false
        }

        // The two lookaheads require at least one digit and at least one ASCII letter anywhere in
        // the input.
        if (input.toString().matches("(?=.*?[0-9])(?=.*?[A-Za-z]).+".toRegex())) {
            binding.pvNumber.setValidated(true)
        } else {
            binding.pvNumber.setValidated(false)
            isValid = false
        }

        // Requires at least eight characters of any kind. No upper length limit is checked here.
        if (input.toString().matches(".{8,}".toRegex())) {
            binding.pvMinMax.setValidated(true)
        } else {
            binding.pvMinMax.setValidated(false)
            isValid = false
        }

        val password = binding.tilPassword.editText?.text.toString()
        val rePassword = binding.tilRepeatPassword.editText?.text.toString()
        password.equals(rePassword)

        return isValid
    }

    /**
     * Applies the same four rules as validatePasswordInput but leaves the rows untouched. The
     * result is true only if all four pass.
     */
    private fun isPasswordValid(input: CharSequence?): Boolean {
        var isValid = true
        if (input.toString().matches("(.*[A-Z]+.*)".toRegex())) {
            isValid = true
        } else {
            isValid = false
        }

        if (!input.toString().matches("(.*[a-z]+.*)".toRegex())) {
            isValid = false
        }

        if (!input.toString().matches("(?=.*?[0-9])(?=.*?[A-Za-z]).+".toRegex())) {
            isValid = false
        }

        if (!input.toString().matches(".{8,}".toRegex())) {
            isValid = false
        }
        return isValid
    }

    private fun setStatusBarColorWhite() {
        // When the fragment has no context or activity, the status bar is left unchanged.
        val whiteColor = context?.let { ContextCompat.getColor(it, R.color.colorWhiteTrasnparent) }
        whiteColor?.let {
            activity?.window?.statusBarColor = it
        }
    }

    private fun injectDependencies() {
        // Builds the component from the core component and fills the @Inject fields. This must run
        // before viewModel or analyticsLogger is used.
        DaggerAppComponent.factory().create(coreComponent()).inject(this)
    }

    private fun setupClickListeners() {
        binding.headerRecreation.ibBackButton.setOnClickListener { onBackButtonClick(it) }
        binding.btnNext.setOnClickListener { onContinueClick(it) }
    }

    private fun onBackButtonClick(it: View) {
        // Goes through the activity's back dispatch, so it reaches the callback registered in
        // onCreate while this fragment is active.
        requireActivity().onBackPressed()
    }

    private fun onContinueClick(it: View) {
        // Only raises the event. Any navigation happens later, when the observed state becomes
        // NavigateWithCredentials.
        viewModel.handleEvent(PasswordRecreationEvent.ContinueClicked)
        analyticsLogger.trackContinueClick()
    }

    private fun observeUiState() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Idle renders nothing. It is the state handed back to the view model after navigation.
     */
    fun renderUiStates(uiState: PasswordRecreationUiState) {
        when (uiState) {
            is PasswordRecreationUiState.Idle -> {
            }

            is PasswordRecreationUiState.NavigateWithCredentials -> navigateWithCredentials()
        }
    }

    private fun navigateWithCredentials() {
        val bundle = Bundle()
        bundle.putString("email", email)
        // Sends the current text of the first field. Validity was already enforced by the button's
        // enabled state.
        bundle.putString("password", binding.tilPassword.editText?.text.toString())
        findNavController().navigate(R.id.action_passwordRecreationFragment_to_codeRevalidationFragment, bundle)
        // Hands Idle to the view model once navigation has been issued, so the navigation state is
        // marked as handled.
        viewModel.consumeUiState(PasswordRecreationUiState.Idle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
