package com.norvilio.reg.spid35app.passwordrecovery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.PasswordRecreationViewModel
import navigation.FragmentNavigation
import injection.AppComponent
import com.norvilio.reg.spid35app.R
import passwordfield.FlagsProvider
import passwordfield.PasswordFieldManager
import passwordfield.PasswordValidationState
import passwordfield.PasswordValidatorColors
import javax.inject.Inject
import analytics.AnalyticsLogger
import core.FragmentSupport
import databinding.PasswordRecreationBinding
import uistate.PasswordRecreationUiState
import event.PasswordRecreationEvent

class PasswordRecreationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Created on first access, which must come after injectDependencies(), because
     * viewModelFactory is only set there.
     */
    private val viewModel: PasswordRecreationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PasswordRecreationViewModel::class.java)
    }

    private lateinit var binding: PasswordRecreationBinding
    private lateinit var managerPassword: PasswordFieldManager
    private lateinit var managerRePassword: PasswordFieldManager
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle and always enabled, so system back navigates up
        // instead of taking the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                FragmentNavigation.from(this@PasswordRecreationFragment).navigateUp()
            }
        })
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Falls back to an empty string when no "email" argument is given.
        email = arguments?.getString("email") ?: ""
        binding = PasswordRecreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeUiState(), which reads viewModel. Reading it earlier throws
        // because viewModelFactory is still uninitialized.
        injectDependencies()
        observeUiState()
        setupClickListeners()
        setStatusBarColorWhite()
        binding.toolbar.tvTitle.text = getString(R.string.recovery_password_title_toolbar_create_pass)
        binding.validatorLength.setupView(requireContext().getString(R.string.password_validator_title_maxmin))
        binding.validatorUppercase.setupView(requireContext().getString(R.string.password_validator_title_mayus))
        binding.validatorNumber.setupView(requireContext().getString(R.string.password_validator_title_number))
        binding.validatorLowercase.setupView(requireContext().getString(R.string.password_validator_title_minus))

        val passwordValidationColors = PasswordValidatorColors(
                invalidDot = R.color.alert_error,
                highlightColor = R.color.secondary,
                validDot = R.color.alert_success,
                labelValid = R.color.gray_medium,
                labelInvalid = R.color.gray_dark
        )
        managerPassword = PasswordFieldManager(
                inputEditTextLayout = binding.tilPassword,
                inputEditText = binding.etPassword,
                flags = object : FlagsProvider {
                    override fun onFocusChanged(hasFocus: Boolean): Boolean {
                        // When both fields have lost focus, the error message is left as it is.
                        // Any other focus change hides it. Always returns true.
                        if (!hasFocus && !binding.etRepeatPassword.hasFocus()) {
                            return true
                        }
                        binding.tvErrorMessage.visibility = View.GONE
                        return true
                    }



                    override fun onValidationChanged(isValid: Boolean) {
                        if (isValid) {
                            // The repeat field's match also depends on this field's text. When
                            // this field becomes valid, the repeat field's status is refreshed
                            // here.
                            if (binding.etRepeatPassword.text.toString() == binding.etPassword.text.toString()) {
                                managerRePassword.clearStatus()
                                managerPassword.resetState()
                                managerRePassword.setSuccessMessage(getString(R.string.text_equal_passwords))
                            } else {
                                managerRePassword.clearStatus()
                                // The mismatch message is shown only if the repeat field was
                                // already in error, so a repeat field that hasn't flagged a
                                // mismatch stays unmarked.
                                if (managerRePassword.validationState is PasswordValidationState.PasswordValidationError) {
                                    managerRePassword.setErrorMessage(getString(R.string.text_not_equal_passwords))
                                }
                            }
                        }

                        refreshSubmitState()
                    }

                    override fun validateInput(input: String): Boolean {
                        return validatePasswordInput(input)
                    }
                },
                errorMessage = null,
                helperMessage = null,
                debounceTime = 500L,
                colors = passwordValidationColors, context = requireContext()
        )
        managerRePassword = PasswordFieldManager(
                inputEditTextLayout = binding.tilRepeatPassword,
                inputEditText = binding.etRepeatPassword,
                flags = object : FlagsProvider {
                    override fun onFocusChanged(hasFocus: Boolean): Boolean {
                        if (!hasFocus && !binding.etPassword.hasFocus()) {
                            return true
                        }
                        binding.tvErrorMessage.visibility = View.GONE
                        return true
                    }




                    override fun onValidationChanged(isValid: Boolean) {
                        if (isValid) {
                            // "Passwords match" is shown only when the first field is also valid.
                            if (managerPassword.isValid) {
                                managerPassword.resetState()
                                managerRePassword.setSuccessMessage(getString(R.string.text_equal_passwords))
                            }
                        } else {
                            if (managerPassword.validationState is PasswordValidationState.PasswordValidationError) {
                                managerPassword.clearError()
                            }
                        }
                        refreshSubmitState()
                    }

                    // The repeated password must be valid and match the first password field
                    override fun validateInput(input: String): Boolean {
                        // Case-sensitive: "Abcdefg1" and "abcdefg1" don't match.
                        return isPasswordValid(input) && binding.etRepeatPassword.text.toString().equals(binding.etPassword.text.toString(), false)
                    }
                },
                errorMessage = getString(R.string.text_not_equal_passwords),
                helperMessage = null,
                debounceTime = 500L,
                colors = passwordValidationColors, context = requireContext()
        )


    }

    private fun refreshSubmitState() {
        // Continue is enabled only while both fields report valid.
        val isPasswordValid = managerPassword.isValid && managerRePassword.isValid
        binding.btnContinue.isEnabled = isPasswordValid

    }

    /**
     * Every rule is checked even after one fails, so every checklist row gets updated. Returns
     * true only if all four pass.
     */
    private fun validatePasswordInput(input: CharSequence?): Boolean {
        var isValid = true
        if (input.toString().matches("(.*[A-Z]+.*)".toRegex())) {
            binding.validatorUppercase.setValid(true)
        } else {
            binding.validatorUppercase.setValid(false)
            isValid = false
        }

        if (input.toString().matches("(.*[a-z]+.*)".toRegex())) {
            binding.validatorLowercase.setValid(true)
        } else {
            binding.validatorLowercase.setValid(false)
            isValid = false
        }

        // Needs at least one digit and at least one letter. "12345678" fails this row, "abcdefg1"
        // passes it.
        if (input.toString().matches("(?=.*?[0-9])(?=.*?[A-Za-z]).+".toRegex())) {
            binding.validatorNumber.setValid(true)
        } else {
            binding.validatorNumber.setValid(false)
            isValid = false
        }

        // Minimum length is 8, with no upper bound. "Abcdefg1" has 8 characters and passes all
        // four rules.
        if (input.toString().matches(".{8,}".toRegex())) {
            binding.validatorLength.setValid(true)
        } else {
            binding.validatorLength.setValid(false)
            isValid = false
        }

        val password = binding.tilPassword.editText?.text.toString()
        val rePassword = binding.tilRepeatPassword.editText?.text.toString()
        password.equals(rePassword)

        return isValid
    }

    /**
     * Applies the same four rules as validatePasswordInput but leaves the checklist views alone.
     * This keeps the repeat field from repainting the checklist that belongs to the first field.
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
        // Null when the fragment is detached, in which case the status bar is left unchanged.
        val whiteColor = context?.let { ContextCompat.getColor(it, R.color.colorWhiteTrasnparent) }
        whiteColor?.let {
            activity?.window?.statusBarColor = it
        }
    }

    private fun injectDependencies() {
        AppComponent.builder()
            .fragment(FragmentSupport.from(this))
            .inject(this)
    }

    private fun setupClickListeners() {
        binding.toolbar.btnBack.setOnClickListener { onBackButtonClick(it) }
        binding.btnContinue.setOnClickListener { onContinueClick(it) }
    }

    private fun onBackButtonClick(it: View) {
        // Goes through the activity's back dispatcher, so the toolbar button reaches the same
        // callback as system back.
        requireActivity().onBackPressed()
    }

    private fun onContinueClick(it: View) {
        viewModel.handleEvent(PasswordRecreationEvent.ContinueClicked)
        analyticsLogger.trackContinueClick()
    }

    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    fun renderUiStates(uiState: PasswordRecreationUiState) {
        when (uiState) {
            is PasswordRecreationUiState.Idle -> {
            }

            is PasswordRecreationUiState.NavigateWithCredentials -> navigateWithCredentials()
        }
    }

    private fun navigateWithCredentials() {
        val bundle = Bundle()
        // The "email" and "password" keys must match what the destination reads. email is empty
        // when no argument was passed.
        bundle.putString("email", email)
        bundle.putString("password", binding.tilPassword.editText?.text.toString())
        FragmentNavigation.from(this).navigate(-2130640894, bundle)
        // Reset to Idle after navigating, because LiveData hands its last value to each new
        // observer. Without this, recreating the view would navigate again.
        viewModel.consumeUiState(PasswordRecreationUiState.Idle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
