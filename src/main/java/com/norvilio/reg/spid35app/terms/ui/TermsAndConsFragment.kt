/*
 * Shows a terms, privacy or newsletter text screen: a view-binding layout hosts a Compose tree
 * that draws the body in a WebView. The text comes from the launching activity's extras when
 * present; otherwise the view model loads it. The view model's ui states drive a loading sheet,
 * the content, an error dialog, a no-internet dialog or closing the activity. Injection must run
 * before the ui state is observed, because the view model is built lazily from the injected
 * factory. Font step and contrast live in Compose state, and contrast is also mirrored in a
 * fragment field.
 */
package com.norvilio.reg.spid35app.terms.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import com.norvilio.reg.style.extensions.runSafely
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.BottomSheetComposeDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer10Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer8Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.accessibilityIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.contentTopPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen16Dp
import com.norvilio.reg.spid35app.terms.presentation.uistate.TermsAndConsUiState
import nointernet.NoInternetDialog
import nointernet.NoInternetDialogCallback as NoInternetListener
import databinding.TermsBinding
import terms.di.DaggerTermsAndConsComponent
import errordialog.ErrorDialogFragment as TermsDialog
import errordialog.DialogCallback as TermsDialogListener
import ids.TermsIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import loading.LoadingDialogFragment as SheetManager
import loading.hideLoading
import loading.showLoading
import uikit.R
import viewmodel.TermsAndConsViewModel
import javax.inject.Inject

/**
 * Body text is rendered either straight from extras or later through renderUiStates, and both
 * paths end in showContent.
 */
class TermsAndConsFragment : BaseFragment() {

    /**
     * Filled by the Dagger inject call in onViewCreated. The viewModels delegate reads it only on
     * first access, so viewModel must not be touched before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private val viewModel: TermsAndConsViewModel by viewModels { viewModelFactory }

    private lateinit var binding: TermsBinding

    /**
     * One sheet instance is reused, so show and hide calls always act on the same dialog.
     */
    private var sheetManager = SheetManager()

    /**
     * Replaced each time the accessibility dialog is opened; the dismiss lambda reads this field
     * when clicked, so it dismisses the newest instance.
     */
    private lateinit var modalBottomSheet: BottomSheetComposeDialog

    /**
     * Kept outside Compose so a new composition from another showContent call starts with the last
     * chosen contrast.
     */
    private var footerState: ContrastState = ContrastState.Normal

    /**
     * Created on the first no-internet state and reused afterwards, so repeated states do not
     * stack dialogs.
     */
    private var noInternetDialog: NoInternetDialog? = null

    private var dialogFragment: TermsDialog? = null

    /**
     * Stays "" when the activity has no extras, which leaves the title blank and hides the
     * accessibility panel. With extras but no key it becomes "terms".
     */
    var infoType: String = ""
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment system adds the returned root itself.
        binding = TermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application object must implement CoreComponentProvider, or this cast throws
        // ClassCastException.
        val coreComponent =
            (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerTermsAndConsComponent.factory().create(coreComponent).inject(this)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, though the
        // fragment may live on.
        observeUiState()
        binding.toolbar.ibBackButton.setOnClickListener {
            viewModel.dispatch(TermsIds.Close)
        }
        binding.composeView.setBackgroundColor(resources.getColor(R.color.fragment_background, null))
        // Extras are read from the host activity's intent, not from fragment arguments.
        val args = requireActivity().intent.extras
        var content = ""
        var document = ""
        args?.let {
            content = it.getString("termsAndConditionsContent", "")
            document = it.getString("termsAndConditionsDocument", "")
            infoType = it.getString("com.norvilio.reg.spid35app.extra.termsOrPrivacy", "terms")
        }
        // Any infoType other than the three listed gets an empty toolbar title.
        val title = when (infoType) {
            "privacy" -> getString(R.string.register_title_toolbar_privacy_policy)
            "terms" -> getString(R.string.register_title_toolbar_terms_and_conditions)
            "newsletter" -> getString(R.string.register_title_toolbar_newsletter)
            else -> ""
        }
        binding.toolbar.tvTitleStatusBar.text = title
        // Whitespace-only content counts as blank and triggers a load; otherwise the extras are
        // shown at once, and document may be "".
        if (content.isBlank()) {
            viewModel.dispatch(TermsIds.Load(infoType))
        } else {
            showContent(content, document)
        }
    }

    override fun closeScreen() {
        // Closing finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun openExternalUrl(url: String) {
        // The link goes to whichever app handles ACTION_VIEW for the parsed Uri.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun dismissSheet() {
        runSafely { sheetManager.hideLoading() }
    }

    /**
     * Written as a when expression; the else branch silently ignores any other state.
     */
    private fun renderUiStates(uiState: TermsAndConsUiState) = when (uiState) {
        is TermsAndConsUiState.Loading -> {
            showSheetLoading()
        }

        is TermsAndConsUiState.Result.Content -> {
            val content = uiState.content
            // Null body or attachment become "". An empty body hides the WebView, and an empty
            // link turns the download action into a no-op.
            showContent(content.body ?: "", content.attachmentFile ?: "")
        }

        is TermsAndConsUiState.Result.Error -> {
            showDialogError()
        }

        is TermsAndConsUiState.Close -> closeScreen()

        is TermsAndConsUiState.NoInternet -> {
            showNoInternetConnection()
        }

        else -> {}
    }

    private fun showSheetLoading() {
        runSafely { sheetManager.showLoading(parentFragmentManager) }
    }

    /**
     * Each call sets a fresh composition, so font step and the increase/decrease flags restart at
     * their defaults, while contrast is seeded from footerState.
     */
    private fun showContent(content: String, documentLink: String) {
        dismissSheet()
        binding.apply {
            composeView.setContent {
                // fontStep stays within 0..3. canDecrease and canIncrease mirror whether the step
                // is above 0 or below 3, and they feed the panel's buttons.
                var fontStep by remember { mutableStateOf(0) }
                var canDecrease by remember { mutableStateOf(false) }
                var canIncrease by remember { mutableStateOf(true) }
                var uiState by remember { mutableStateOf(footerState) }
                Column(
                    modifier = Modifier
                        .background(colorResource(surfaceColorOf(footerState)))
                        .padding(top = contentTopPadding(), start = dimen16Dp(), end = dimen16Dp())
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(dimen16Dp()),
                ) {
                    Column(
                        modifier = Modifier.padding(top = dimen16Dp()),
                    ) {
                        // Only privacy and terms screens get the accessibility panel; newsletter
                        // and unknown types skip it.
                        when (infoType) {
                            "privacy", "terms" -> AccessibilityPanel(
                                {
                                    // Example: at step 2, increase gives 3, which sets canIncrease
                                    // false and ensures canDecrease is true.
                                    if (fontStep < 3) fontStep++
                                    if (fontStep == 3) canIncrease = false
                                    if (!canDecrease) {
                                        canDecrease = true
                                    }
                                },
                                {
                                    // Example: at step 1, decrease gives 0, which sets canDecrease
                                    // false and re-enables increase.
                                    if (fontStep > 0) fontStep--
                                    if (fontStep == 0) canDecrease = false
                                    if (!canIncrease) {
                                        canIncrease = true
                                    }
                                },
                                {
                                    // The fragment field and Compose state are updated together.
                                    // The container view outside Compose needs its background set
                                    // by hand.
                                    footerState = toggleContrast(footerState)
                                    uiState = footerState
                                    contentContainer.setBackgroundColor(
                                        resources.getColor(surfaceColorOf(uiState), null),
                                    )
                                },
                                {
                                    // The dialog receives uiState and fontStep as they are at
                                    // click time; later changes do not reach an already open
                                    // dialog.
                                    modalBottomSheet = BottomSheetComposeDialog.newInstance(true) {
                                        AccessibilityModalDialog(uiState, fontStep) {
                                            modalBottomSheet.dismiss()
                                        }
                                    }
                                    modalBottomSheet.show(childFragmentManager, "bottom")
                                },
                                canIncrease,
                                canDecrease,
                                uiState,
                            )
                        }
                        Spacer8Dp()
                        HeightAlignedRow {
                            // Shared by the text and the icon, so both open the same link.
                            val onDownload = {
                                if (documentLink.isNotEmpty()) {
                                    openExternalUrl(documentLink)
                                }
                            }
                            ClickableText(
                                text = AnnotatedString(getString(R.string.accessibility_download_document)),
                                style = bodyTextStyle(colorResource(accentColorOf(uiState)), fontStep),
                                onClick = { onDownload() },
                            )
                            Spacer10Dp()
                            AlignVertically {
                                Icon(
                                    painter = painterResource(R.drawable.ic_path),
                                    contentDescription = "",
                                    tint = colorResource(accentColorOf(uiState)),
                                    modifier = Modifier
                                        .width(15.dp)
                                        .height(14.dp)
                                        .clickable(onClick = onDownload),
                                )
                            }
                        }
                        // An empty body shows only the panel and download row.
                        if (content.isNotEmpty()) {
                            Spacer8Dp()
                            // Colour strings come as "#AARRGGBB"; the alpha digits are dropped for HTML
                            WebViewCompose(
                                wrapHtml(
                                    stringResource(surfaceColorOf(uiState)).removeRange(1, 3),
                                    stringResource(onSurfaceColorOf(uiState)).removeRange(1, 3),
                                    content,
                                ),
                                fontStep,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showNoInternetConnection() {
        // Any loading sheet is hidden first so it does not sit over the dialog.
        dismissSheet()
        if (noInternetDialog == null) {
            noInternetDialog = NoInternetDialog.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : NoInternetListener {
                    override fun onRetryClicked() {
                        // Retry shows loading on childFragmentManager, while showSheetLoading uses
                        // parentFragmentManager for the same sheet.
                        runSafely { sheetManager.showLoading(childFragmentManager) }
                        // Waits 2000 ms before checking the network. When connected, it hides
                        // loading, closes the dialog and triggers a back press; when not, it only
                        // hides loading and the dialog stays up.
                        lifecycleScope.launch {
                            delay(2000L)
                            if (NetworkUtils.isConnected(requireContext())) {
                                runSafely { sheetManager.hideLoading() }
                                noInternetDialog?.dismiss()
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            } else {
                                runSafely { sheetManager.hideLoading() }
                            }
                        }
                    }
                },
            )
            runSafely { noInternetDialog?.showDialog(childFragmentManager) }
        } else if (!noInternetDialog!!.isShowing) {
            runSafely { noInternetDialog?.showDialog(childFragmentManager) }
        }
    }

    private fun showTermsDialog(title: String, button: String, description: String?) {
        dismissSheet()
        // Each call builds a new dialog and overwrites the field, so only the latest one is
        // reachable for dismiss.
        dialogFragment = TermsDialog.newInstance(
            title,
            button,
            description,
            object : TermsDialogListener {
                override fun onButtonClicked() {
                    // Confirming dismisses the dialog and then sends a back press to the activity.
                    dialogFragment?.dismiss()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            },
        )
        dialogFragment?.showDialog(childFragmentManager)
    }

    private fun showDialogError(description: String? = null) {
        // The logged key is the same string used as the dialog title.
        analyticsLogger.logError(getString(R.string.err_key_general))
        showTermsDialog(
            getString(R.string.err_key_general),
            getString(R.string.err_key_general_btn),
            description,
        )
    }

    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    @Composable
    fun WebViewCompose(documentContent: String, fontRes: Int) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A null base URL and null history URL mean the page has no origin to resolve
                    // relative links against.
                    loadDataWithBaseURL(
                        null,
                        documentContent,
                        "text/html; charset=utf-8",
                        null,
                        null,
                    )
                }
            },
            update = {
                it.loadDataWithBaseURL(
                    null,
                    documentContent,
                    "text/html; charset=utf-8",
                    null,
                    null,
                )
                it.settings.defaultFontSize = accessibilityIconSize(fontRes)
            },
        )
    }
}
