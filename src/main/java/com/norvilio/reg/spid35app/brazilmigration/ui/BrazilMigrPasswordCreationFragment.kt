/*
 * Runs a screen where the user types a new password twice before continuing. Dependencies are
 * injected in onCreate before the view model is first touched. onViewCreated then wires two field
 * managers: the first checks the password rules and updates the rule indicators, and the second
 * checks the same rules plus an exact match with the first field. updateButtonState enables
 * Continue only when both managers report valid. Continue sends SubmitEvent, and a SuccessState
 * from the view model navigates onward carrying the email and typed password.
 */
package com.norvilio.reg.spid35app.brazilmigration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.norvilio.reg.spid35app.R
import databinding.BrazilMigrPasswordCreationBinding
import validation.InputFieldColors as PasswordValidatorColors
import validation.InputFieldValidator as PasswordFieldManager
import validation.InputValidationRules as FlagsProvider
import validation.InputValidationState as PasswordValidationState
import uistate.BrazilMigrUiState
import event.BrazilMigrEvent
import viewmodel.BrazilMigrPasswordCreationViewModel
import core.coreComponent
import injection.DaggerAppComponent
import javax.inject.Inject

class BrazilMigrPasswordCreationFragment : Fragment() {

    private lateinit var binding: BrazilMigrPasswordCreationBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads viewModelFactory, so the first access must come after
     * injectDependencies; onCreate keeps that order, and an earlier access would throw because the
     * lateinit factory would still be unset.
     */
    private val viewModel: BrazilMigrPasswordCreationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BrazilMigrPasswordCreationViewModel::class.java]
    }

    /**
     * Both managers are assigned in onViewCreated, and the callbacks of each one read the other.
     */
    private lateinit var managerPassword: PasswordFieldManager
    private lateinit var managerRePassword: PasswordFieldManager


    /**
     * Puts the view model's email and the current password text into the bundle, navigates, and
     * then sends BackEvent to the view model.
     */
    private fun navigateAfterSubmit(){
        val bundle = Bundle()

        bundle.putString("email", viewModel.email)
        bundle.putString("password",  binding.tilPassword.editText?.text.toString())
        findNavController().navigate(R.id.brazilMigrSearchOptionsFragment, bundle)
        viewModel.onEvent(BrazilMigrEvent.BackEvent)
    }

    private fun setStatusBarColor(){
        // Returns early when the fragment has no context, which happens when it is not attached.
        val context = this.context ?: return
        val color = ContextCompat.getColor(context, R.color.colorWhiteTrasnparent)
        activity?.window?.statusBarColor = color
    }

    private fun injectDependencies() {
        DaggerAppComponent.factory().create(coreComponent()).inject(this)
    }

    private fun setupClickListeners(){
        binding.toolbar.ibBackButton.setOnClickListener {
            // Goes through the activity's back dispatching, so the callback registered in onCreate
            // handles it and finishes the activity.
            requireActivity().onBackPressed()
        }

        binding.btnContinue.setOnClickListener {
            viewModel.onEvent(BrazilMigrEvent.SubmitEvent)
        }
    }

    private fun setupObservers(){
        // Observing with viewLifecycleOwner ties the observer to the current view, so binding is
        // only touched while a view exists.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            renderUiStates(state)
        }
    }
    private fun updateButtonState() {
        // Recomputed after every validation change, so Continue follows both fields.
        binding.btnContinue.isEnabled = managerPassword.isValid && managerRePassword.isValid
    }

    // Updates each rule indicator and returns whether every rule is met
    private fun applyPasswordRules(it: CharSequence?): Boolean {
        // Every rule runs even after one fails so that all four indicators refresh; for
        // "abcdefgh", the uppercase and number rules fail, lowercase and length pass, and the
        // result is false.
        var isValid = true
        if(it.toString().matches(Regex("(.*[A-Z]+.*)"))) {
            binding.validatorUppercase.setValidated(true)
        } else {
            binding.validatorUppercase.setValidated(false)
            isValid = false
        }

        if(it.toString().matches(Regex("(.*[a-z]+.*)"))) {
            binding.validatorLowercase.setValidated(true)
        } else {
            binding.validatorLowercase.setValidated(false)
            isValid = false
        }

        // Needs a digit and a letter, so "12345678" fails this rule even though it passes the
        // length rule.
        if(it.toString().matches(Regex("(?=.*?[0-9])(?=.*?[A-Za-z]).+"))) {
            binding.validatorNumber.setValidated(true)
        } else {
            binding.validatorNumber.setValidated(false)
            isValid = false
        }

        // Needs at least eight characters; "Abc1" fails here.
        if(it.toString().matches(Regex(".{8,}"))) {
            binding.validatorLength.setValidated(true)
        } else {
            binding.validatorLength.setValidated(false)
            isValid = false
        }

        val pass = binding.tilPassword.editText?.text.toString()
        val rePass = binding.tilRepeatPassword.editText?.text.toString()
        pass.equals(rePass)

        return isValid
    }

    /**
     * Applies the same four patterns as applyPasswordRules without touching any indicator, and is
     * used for the repeat field.
     */
    private fun isPasswordValid(it: CharSequence?) = it.toString().matches(Regex("(.*[A-Z]+.*)"))
            && it.toString().matches(Regex("(.*[a-z]+.*)"))
            && it.toString().matches(Regex("(?=.*?[0-9])(?=.*?[A-Za-z]).+"))
            && it.toString().matches(Regex(".{8,}"))

    fun renderUiStates(uiStateBrazilMigr: BrazilMigrUiState) {
        // LoadingState changes nothing on screen; only SuccessState leads to navigation.
        when(uiStateBrazilMigr) {
            is BrazilMigrUiState.LoadingState -> {
            }
            is BrazilMigrUiState.SuccessState -> {
                navigateAfterSubmit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // A missing email argument becomes an empty string.
        viewModel.setEmail(arguments?.getString("email") ?: "")
        // The callback is bound to this fragment's lifecycle and starts enabled, so back closes
        // the whole activity rather than popping this destination.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BrazilMigrPasswordCreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupClickListeners()
        setStatusBarColor()
        binding.toolbar.tvTitleStatusBar.text = getString(R.string.account_change_password_title)

        // Gives each rule indicator its title before any validation marks it.
        binding.validatorLength.setupView(requireContext().getString(R.string.password_validator_title_maxmin))
        binding.validatorUppercase.setupView(requireContext().getString(R.string.password_validator_title_mayus))
        binding.validatorNumber.setupView(requireContext().getString(R.string.password_validator_title_number))
        binding.validatorLowercase.setupView(requireContext().getString(R.string.password_validator_title_minus))

        // One color set is shared by both managers.
        val colors = PasswordValidatorColors(
            R.color.alert_error,
            R.color.purple_lavanda,
            R.color.alert_success,
            R.color.gray_medium,
            R.color.gray_dark
        )


        // Unlike the repeat manager, this one passes null where the repeat manager passes the
        // mismatch text.
        managerPassword = PasswordFieldManager(
            binding.tilPassword,
            binding.etPassword,
            object : FlagsProvider {

                override fun onFocusChanged(hasFoucs: Boolean): Boolean {
                    // Hides the shared error text when this field gains focus or the other field
                    // already has focus.
                    if (hasFoucs || binding.etRepeatPassword.hasFocus()) {
                        binding.tvError.visibility = View.GONE
                    }
                    return true
                }

                override fun onValidationChanged(valid: Boolean) {
                    // With a valid password that equals the repeat text, for example both
                    // "Abcdefg1", the repeat field shows the equal-passwords message.
                    if (valid && binding.etRepeatPassword.text.toString() == binding.etPassword.text.toString()) {
                        managerRePassword.clearStatus()
                        managerPassword.resetState()
                        managerRePassword.setSuccessMessage(getString(R.string.text_equal_passwords))
                    } else if (valid) {
                        managerRePassword.clearStatus()
                        if (managerRePassword.validationState is PasswordValidationState.Error)
                            managerRePassword.setErrorMessage(getString(R.string.text_not_equal_passwords))
                    }
                    updateButtonState()
                }

                override fun isValidInput(text: String): Boolean {
                    return applyPasswordRules(text)
                }
            },
            null,
            null,
            500L,
            colors,
            requireContext()
        )


        managerRePassword = PasswordFieldManager(
            binding.tilRepeatPassword,
            binding.etRepeatPassword,
            object : FlagsProvider {

                override fun onFocusChanged(hasFoucs: Boolean): Boolean {
                    if (hasFoucs || binding.etPassword.hasFocus()) {
                        binding.tvError.visibility = View.GONE
                    }
                    return true
                }

                override fun onValidationChanged(valid: Boolean) {
                    // A valid repeat already means the rules pass and the texts match; success is
                    // shown only if the first field is valid too.
                    if (valid) {
                        if (managerPassword.isValid) {
                            managerPassword.resetState()
                            managerRePassword.setSuccessMessage(getString(R.string.text_equal_passwords))
                        }
                    } else if (managerPassword.validationState is PasswordValidationState.Error) {
                        managerPassword.clearError()
                    }
                    updateButtonState()
                }

                override fun isValidInput(text: String): Boolean {
                    // The rules are checked on the given text, then the two fields' texts must be
                    // equal, case-sensitive: "Abcdefg1" against "abcdefg1" passes the rules but
                    // returns false.
                    val pass = isPasswordValid(text)
                    if (pass) {
                        return binding.etRepeatPassword.text.toString().equals(binding.etPassword.text.toString(), ignoreCase = false)
                    } else return pass
                }
            },
            getString(R.string.text_not_equal_passwords),
            null,
            500L,
            colors,
            requireContext()
        )


    }
    /**
     * Only calls super; binding keeps its last value.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
