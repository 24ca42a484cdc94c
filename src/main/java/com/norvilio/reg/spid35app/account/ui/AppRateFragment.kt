/*
 * Shows the rate-the-app screen, whose text and buttons depend on a remote config flag, and turns
 * taps into view model actions. onCreate injects dependencies and activates remote config before
 * onViewCreated reads the flag, observes the view model and wires the buttons. Each tap logs its
 * button label before sending an action. The returned UI state then either navigates to the
 * suggestions screen or opens the store page and finishes the host activity. The notify receiver
 * is registered only between onResume and onPause.
 */
package com.norvilio.reg.spid35app.account.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.ui.binding2.AppRateFragmentBinding

import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import androidx.navigation.fragment.findNavController

import resources.R

import strings.StringRes

import viewmodel.AppRateViewModel

import uistate.AppRateUiState

import uiaction.AppRateFragmentViewAction

import javax.inject.Inject

import appinfo.AppInfo

import analytics.AnalyticsLogger

import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider

import di.DaggerAppRateComponent

import logging.AppLog

/** Fragmento de la vista de calificar app
 * */

class AppRateFragment : NotifyAlarmBaseFragment() {
    /**
     * Set by injectDependencies in onCreate, so the lazy viewModel below must not be read before
     * then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Built on first access, which happens in onViewCreated after injection, and scoped to this
     * fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            AppRateViewModel::class.java
        )
    }

    lateinit var binding: AppRateFragmentBinding
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first because the factory and analytics logger are lateinit and are used from
        // onViewCreated and onResume.
        injectDependencies()
        // Must run before onViewCreated, where updateButtons reads the lateinit remoteConfig.
        initRemoteConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AppRateFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun closeScreen() {
        requireActivity().finish()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        unregisterNotifyReceiver()
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView("Tu opinión sobre la app", AppRateFragment::class.java.simpleName)
        registerNotifyReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        setupClickListeners()
        updateButtons()
        binding.apply {
            includeCollapsedToolbar.tvTitleStatusBar.text = getString(StringRes.your_app_opinion)
        }
    }

    private fun updateButtons() {
        binding.apply {
            // With the flag on, the rating text, the like button and the secondary inform button
            // show. With it off, the evaluation text and only the primary inform button show, so
            // exactly one inform button is visible.
            val isRatingAvailable = isRatingAvailable()

            val textYourAppOpinion =
                if (isRatingAvailable) StringRes.spid_rate_exp_text else StringRes.spid_eval_text
            tvCommentText.text = getString(textYourAppOpinion)

            likeSpidBtn.visibility = if (isRatingAvailable) View.VISIBLE else View.GONE

            informErrorBtnPrimary.visibility = if (!isRatingAvailable) View.VISIBLE else View.GONE
            informErrorBtnSecondary.visibility = if (!isRatingAvailable) View.GONE else View.VISIBLE
        }
    }

    private fun observeUiState() {
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer(::renderUiStates))
    }

    private fun setupClickListeners() {
        binding.apply {
            // Inside apply, this is the binding, passed on so each handler can read its own
            // button's label.
            likeSpidBtn.setOnClickListener { onLikeClicked(this) }
            informErrorBtnPrimary.setOnClickListener { onInformErrorPrimaryClicked(this) }
            informErrorBtnSecondary.setOnClickListener { onInformErrorSecondaryClicked(this) }
            includeCollapsedToolbar.ibBackButton.setOnClickListener { onCloseClicked() }
        }
    }

    private fun onLikeClicked(binding: AppRateFragmentBinding) {
        analyticsLogger.logButtonClick(binding.likeSpidBtn.text.toString())
        // The view model answers through uiStateLiveData, which renderUiStates handles.
        viewModel.sendAction(AppRateFragmentViewAction.OnRateAppClicked)
    }

    private fun onInformErrorPrimaryClicked(binding: AppRateFragmentBinding) {
        submitFeedback(binding.informErrorBtnPrimary.text.toString())
    }

    private fun onInformErrorSecondaryClicked(binding: AppRateFragmentBinding) {
        submitFeedback(binding.informErrorBtnSecondary.text.toString())
    }

    private fun onCloseClicked() {
        closeScreen()
    }

    private fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // activate applies values from an earlier fetch. fetch(0) asks for fresh values with no
        // cache interval but does not activate them, so they take effect at the next activate, in
        // a later onCreate.
        remoteConfig.activate()
        remoteConfig.fetch(0)
    }

    private fun injectDependencies() {
        // Throws ClassCastException unless the application class implements CoreComponentProvider.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerAppRateComponent.factory()
            .create(
                coreComponent
            ).inject(this)
    }

    fun renderUiStates(uiState: AppRateUiState) {
        // OpenStore and ShareApp both lead to the store listing, and Idle leaves the screen
        // unchanged.
        when (uiState) {
            AppRateUiState.Idle -> {}
            AppRateUiState.NavigateToInformSuggestions -> navigateToInformSuggestions()
            AppRateUiState.OpenStore -> openStoreListing()
            AppRateUiState.ShareApp -> openStoreListing()
        }
    }

    private fun navigateToInformSuggestions() {
        findNavController().navigate(R.id.action_appRateFragment_to_informSuggestionsFragment)
    }

    private fun isRatingAvailable(): Boolean {
        // Firebase returns false for a key with no value, so by default the evaluation text and
        // the primary inform button are shown.
        return remoteConfig.getBoolean("android_app_rating_available")
    }

    private fun openStoreListing() {
        // The listing id drops "dev" segments, e.g. "com.norvilio.reg.spid35app.dev" becomes
        // "com.norvilio.reg.spid35app".
        val appId = removeDevSegments(requireActivity().applicationContext.packageName)
        try {
            // The market scheme needs an installed app that handles store links; if none exists,
            // the https page is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$appId".toUri()))
        } catch (e: ActivityNotFoundException) {
            AppLog.d(e)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appId".toUri()
                )
            )
        }
        // Reached after either launch succeeds, so the host activity finishes once the store page
        // opens.
        closeScreen()
    }

    /** Quita los segmentos "dev" del nombre de paquete. */
    internal fun removeDevSegments(packageName: String): String {
        // Records whether any segment has been kept yet, so no leading dot appears when the first
        // segment is dropped: "dev.a.b" gives "a.b", not ".a.b".
        var firstAppended = true
        // Only segments exactly equal to "dev" are dropped; empty segments from doubled dots are
        // kept, as in "a..b", and an empty name returns an empty string.
        return packageName
            .split('.')
            .fold("") { acc, segment ->
                if (segment != "dev") {
                    val appended = if (firstAppended) acc + segment
                    else "$acc.$segment"
                    firstAppended = false
                    appended
                } else acc
            }
    }

    private fun submitFeedback(rateAppSuggestionsMessage: String) {
        analyticsLogger.logButtonClick(rateAppSuggestionsMessage)
        // Both inform buttons send this same action and differ only in the label they log.
        viewModel.sendAction(AppRateFragmentViewAction.OnSuggestionsFeedbackClicked)
    }
}
