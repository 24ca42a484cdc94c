/*
 * Shows contests in a RecyclerView and reacts to each uiState from ContestsViewModel. Success
 * fills the list, Loading shows the injected loading dialog, Error shows a retry/close dialog, and
 * NoInternet shows a no-internet dialog. onViewCreated injects Dagger dependencies first, then
 * observes state, wires the toolbar and list, and requests LoadContests. Every state handler
 * except loading hides the loading dialog first. Every dialog show or hide is deferred through
 * runWhenReady.
 */
package com.norvilio.reg.spid35app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.account.presentation.uistate.ContestsUiState
import com.norvilio.reg.spid35app.account.ui.adapter.ContestsAdapter
import com.norvilio.reg.spid35app.domain.model.contests.ContestContent
import com.norvilio.reg.style.extensions.runWhenReady
import carterror.CartErrorDialog as ConfirmDialogFragment
import carterror.CartErrorDialogCallback as ConfirmDialogListener
import databinding.ContestsBinding
import di.DaggerContestsComponent
import event.ContestsEvent
import core.coreComponent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import network.NetworkUtils
import nointernet.NoInternetDialog as NoInternetDialogFragment
import nointernet.NoInternetDialogCallback as NoInternetDialogListener
import tracking.TrackingManager
import viewmodel.ContestsViewModel

/**
 * A [Fragment] that shows the list of contests.
 */
class ContestsFragment : Fragment() {
    private lateinit var binding: ContestsBinding
    /**
     * This stays null until setupRecyclerView runs; until then, showContests skips the update
     * through its safe call.
     */
    private var contestsAdapter: ContestsAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    /**
     * A new dialog replaces this on every error. The listener reads the field at click time, so it
     * dismisses whichever instance is current.
     */
    private var confirmDialog: ConfirmDialogFragment? = null

    /**
     * Built on the first no-internet state and reused afterwards; null means it has not been
     * created yet.
     */
    private var noInternetDialog: NoInternetDialogFragment? = null

    /**
     * The factory lambda is read only on first access to viewModel, so injectDependencies must
     * have run by then.
     */
    private val viewModel: ContestsViewModel by viewModels(
        { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Shows a confirm dialog in case the contests could not be loaded
     */
    private fun showCartFailMessage(message: String) {
        // The dialog text comes from string resources; the state's message is passed on separately
        // as the last argument.
        val description = getString(R.string.cart_fail_message)
        val btnTitle = getString(R.string.cart_fail_message_first_btn)
        val btnTitleLeft = getString(R.string.cart_fail_message_second_btn)

        showConfirmDialog(description, btnTitle, btnTitleLeft, message)
    }

    /**
     * Renders the UI based on the current UI state
     */
    private fun renderUiStates(state: ContestsUiState) {
        when (state) {
            is ContestsUiState.Content.Success -> showContests(state.contests)
            is ContestsUiState.NoInternet -> showNoInternetConnection()
            is ContestsUiState.Content.Error -> showCartFailMessage(state.message)
            is ContestsUiState.Loading -> showLoadingDialog()
        }
    }

    /**
     * Injects the required Dagger dependencies for this fragment.
     */
    private fun injectDependencies() =
        DaggerContestsComponent.factory()
            .create(coreComponent())
            .inject(this)

    /**
     * Initializes back button listener
     */
    private fun setupBackButton() {
        // Goes through the activity's back dispatcher, so registered callbacks run before any
        // default back handling.
        binding.toolbar.ibBackButton.setOnClickListener {
            onBackButtonClick(it)
        }
    }

    /**
     * Handles the back button click event
     */
    private fun onBackButtonClick(view: View) = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Sets up the recycler view
     */
    private fun setupRecyclerView() {
        // apply returns the adapter itself, so the field holds the same instance that is set on
        // the RecyclerView.
        contestsAdapter = ContestsAdapter(
                ContextCompat.getColor(requireContext(), R.color.v2_primary_dark_cherry),
                ContextCompat.getColor(requireContext(), R.color.gray_dark_accent)
        ).apply {
            binding.contestsRecyclerView.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(requireActivity())
                recyclerView.adapter = this
            }
        }
    }

    /**
     * Displays all the Contest items in a RecyclerView.
     */
    private fun showContests(contests: List<ContestContent>) {
        dismissLoadingDialog()
        contestsAdapter?.apply {
            // Every item is collapsed and given its index as its id before submitting; for
            // example, the third contest gets id 2. The setters are called on the incoming items
            // themselves.
            contests.forEachIndexed { index, contestContent ->
                contestContent.setExpanded(false)
                contestContent.setId(index)
            }
            submitList(contests)
        }
    }

    /**
     * Shows a confirm dialog in case the contests could not be loaded
     */
    private fun showConfirmDialog(description: String, btnTitle: String, btnTitleLeft: String, message: String) {
        dismissLoadingDialog()
        confirmDialog =
            ConfirmDialogFragment.newInstance(
                description,
                btnTitle,
                btnTitleLeft,
                message,
                object : ConfirmDialogListener {
                    override fun onCloseClicked() {
                        confirmDialog?.dismiss()
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }

                    // Dismisses the dialog, forwards the back press to the activity, and still
                    // returns the interface default from super.
                    override fun onBackPressed(): Boolean {
                        confirmDialog?.dismiss()
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        return super.onBackPressed()
                    }

                    // Retry only resends LoadContests; the new state reaches renderUiStates
                    // through the observer.
                    override fun onRetryClicked() {
                        confirmDialog?.dismiss()
                        viewModel.onEvent(ContestsEvent.LoadContests)
                    }
                },
                0,
                animationRes = R.raw.bolsa_6
            )
        runWhenReady {
            confirmDialog?.showDialog(childFragmentManager)
        }
    }

    /**
     * Shows a loading dialog.
     */
    private fun showLoadingDialog() =
        runWhenReady {
            loadingDialogFragment.showLoading(parentFragmentManager)
        }

    /**
     * Displays a no internet connection dialog.
     */
    private fun showNoInternetConnection() {
        // The first no-internet state builds and shows the dialog. Later states reuse it and show
        // it again only when it is not already showing, so the same instance is never shown twice.
        if (noInternetDialog == null) {
            dismissLoadingDialog()
            noInternetDialog =
                NoInternetDialogFragment.newInstance(
                    resources.getString(R.string.err_no_internet_conection),
                    resources.getString(R.string.btn_no_internet_connection_update_btn),
                    object : NoInternetDialogListener {
                        override fun onRetryClicked() {
                            runWhenReady {
                                loadingDialogFragment.showLoading(childFragmentManager)
                            }
                            // Waits 2000 ms in lifecycleScope, then checks connectivity. If
                            // connected, both dialogs are dismissed and the activity finishes with
                            // result 105 instead of reloading. Otherwise only the loading dialog
                            // is hidden and the no-internet dialog stays. The scope is cancelled
                            // when the fragment is destroyed, so requireContext is not reached
                            // after that.
                            lifecycleScope.launch {
                                delay(2000L)

                                if (NetworkUtils.isConnected(requireContext())) {
                                    dismissLoadingDialog()
                                    noInternetDialog?.dismiss()
                                    finishWithResult()
                                } else {
                                    dismissLoadingDialog()
                                }
                            }
                        }
                    }
                )
            runWhenReady {
                noInternetDialog?.showDialog(childFragmentManager)
            }
        } else {
            dismissLoadingDialog()
            if (!noInternetDialog!!.isShowing) {
                runWhenReady {
                    noInternetDialog?.showDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Dismiss loading dialog.
     */
    private fun dismissLoadingDialog() = runWhenReady { loadingDialogFragment.hideLoading() }

    /**
     * Finishes the host activity with result code 105
     */
    private fun finishWithResult() {
        // The result is set before finish so that the caller receives code 105.
        requireActivity().setResult(105)
        requireActivity().finish()
    }

    /**
     * Observes on the viewModel uiState
     */
    private fun observeUiState() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view observes afresh.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            renderUiStates(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = ContestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before observeUiState, whose first viewModel access reads
        // viewModelFactory; an unset lateinit would throw there.
        injectDependencies()
        observeUiState()
        setupBackButton()
        setupRecyclerView()
        // The load is requested only after the observer and the adapter exist, so the resulting
        // state has somewhere to render.
        viewModel.onEvent(ContestsEvent.LoadContests)
        binding.toolbar.tvTitleStatusBar.text = getString(R.string.contests_toolbar_title)
    }
}
