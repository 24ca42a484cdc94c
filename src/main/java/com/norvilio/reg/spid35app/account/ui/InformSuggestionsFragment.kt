/*
 * Shows the form for reporting an error or giving a suggestion: the user picks one option from a
 * dropdown list and types up to MAX_CHARACTERS characters. Sending passes both texts to
 * InformSuggestionsViewModel, whose sent LiveData drives a success or failure notification. Dagger
 * injects the view model factory in onCreate, before the lazy viewModel is first used in
 * onViewCreated.
 */
package com.norvilio.reg.spid35app.account.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding2.InformSuggestionsBinding
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import di.DaggerAppRateComponent
import notification.NotificationType
import viewmodel.InformSuggestionsViewModel
import javax.inject.Inject

/** Fragmento del formulario para informar un error o dar una sugerencia
 * */
class InformSuggestionsFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read only after injection in onCreate has set it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(InformSuggestionsViewModel::class.java)
    }

    lateinit var binding: InformSuggestionsBinding

    /** The chosen option's text; null until the user chooses one. */
    private var chosen: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context has to implement CoreComponentProvider, or this cast throws.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerAppRateComponent.factory().create(coreComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InformSuggestionsBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            header.tvTitleStatusBar.text = getString(R.string.app_rate_inform_error)
            header.ibBackButton.setOnClickListener { requireActivity().finish() }
            screenNotification.inflateBinding()
            // The box opens and closes the list of options.
            comboBox.setOnClickListener { optionsLayout.isVisible = !optionsLayout.isVisible }
            // Each row's click chooses the text view paired with it, not the row itself.
            options().forEach { (row, option) -> row.setOnClickListener { choose(option.first) } }
            // The filter caps input at 250 characters, so the count left never drops below 0.
            howToImproveEditText.filters = arrayOf(InputFilter.LengthFilter(MAX_CHARACTERS))
            howToImproveEditText.doAfterTextChanged { showCharactersLeft() }
            sendSuggestionButton.setOnClickListener {
                // Sends the chosen option's text together with the typed text.
                viewModel.send(chosen!!.text.toString(), howToImproveEditText.text.toString())
            }
        }
        // Fills the counter before any typing, so an empty field shows 250.
        showCharactersLeft()
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.sent.observe(viewLifecycleOwner, ::showSent)
    }

    /** Each option's row, with its text and its tick. */
    private fun options(): Map<View, Pair<TextView, ImageView>> = binding.run {
        // Built afresh from the binding on each call.
        mapOf(
            appFallenLayout to (appFallenOption to tickAppFallen),
            loadProblemsLayout to (loadProblemsOption to tickLoadProblem),
            loadSpeedProblemsLayout to (loadSpeedProblemsOption to tickLoadSpeedProblems),
            otherErrorsLayout to (otherErrorsOption to tickOtherErrors),
            suggestionLayout to (giveSuggestionOption to tickSuggestion)
        )
    }

    /** Ticks the option, shows it in the box and closes the list; the form can then be sent. */
    private fun choose(option: TextView) {
        // TextView equality is identity, so only the chosen option's tick shows; the other ticks
        // stay INVISIBLE, which keeps their space.
        options().values.forEach { (text, tick) -> tick.visibility = if (text == option) View.VISIBLE else View.INVISIBLE }
        binding.optionSelected.text = option.text
        binding.optionsLayout.isVisible = false
        binding.sendSuggestionButton.isEnabled = true
        chosen = option
    }

    private fun showCharactersLeft() {
        // With 40 characters typed, 250 - 40 gives 210.
        binding.charactersLeft.text = getString(R.string.inform_suggestions_characters_left,
            MAX_CHARACTERS - binding.howToImproveEditText.length())
    }

    private fun showSent(sent: Boolean) {
        // A successful send uses the CARD_ADD_SUCCESS notification style, and a failed one uses
        // ERROR.
        binding.screenNotification.show(
            if (sent) NotificationType.CARD_ADD_SUCCESS else NotificationType.ERROR,
            getString(if (sent) R.string.inform_suggestions_sent else R.string.inform_suggestions_failed)
        )
        binding.screenNotification.display()
    }

    private companion object {
        const val MAX_CHARACTERS = 250
    }
}
