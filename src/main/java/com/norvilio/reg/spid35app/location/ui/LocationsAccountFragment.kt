/*
 * Lists the account's saved addresses and lets the user add, edit or delete them: user actions
 * become LocationsEvent objects sent to the view model, and each LocationsUiState it emits is
 * rendered by renderUiStates as navigation, loading, notifications or dialogs. onViewCreated must
 * inject first, since the lazy view model needs the injected factory, then observe, build the list
 * and dispatch the load. The last loaded Addresses and the selected address are kept for analytics
 * lookups and for hiding delete. Both back paths finish the activity.
 */
package com.norvilio.reg.spid35app.location.ui

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.location.ui.NotificationCallback
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.ui.adapters.AddressesAdapter
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationsComponent
import com.norvilio.reg.style.extensions.runSafely
import com.google.android.gms.maps.model.LatLng
import core.coreComponent
import confirmationdialog.ConfirmationDialog as ConfirmationDialogFragment
import databinding.FragmentLocationsAccountBinding
import errordialog.DialogCallback
import errordialog.ErrorDialogFragment
import exception.ExceptionHandler
import factory.AppFragmentFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import mapper.toAnalyticsAddress
import androidx.navigation.fragment.findNavController
import network.NetworkUtils as Connectivity
import nointernet.NoInternetDialog as NoInternetDialogFragment
import nointernet.NoInternetDialogCallback as NoInternetDialogListener
import notification.NotificationType
import successdialog.SuccessDialogFragment
import timber.log.Timber
import uievent.LocationsEvent
import uistate.LocationsUiState
import viewmodel.LocationsViewModel
import javax.inject.Inject

/**
 * Serves as the adapter's AddressMenuListener and as an ExceptionHandler; the overridden members
 * below come from these two interfaces.
 */
class LocationsAccountFragment : Fragment(), AddressesAdapter.AddressMenuListener, ExceptionHandler {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLocationsAccountBinding

    /**
     * Filled by injectDependencies in onViewCreated; unusable before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    /**
     * Built on first access from the injected factory and scoped to this fragment; that first
     * access happens in observeUiState, after injection.
     */
    private val viewModel: LocationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LocationsViewModel::class.java]
    }

    /**
     * Kept so its own button callback can dismiss it.
     */
    var confirmDialog: ErrorDialogFragment? = null
        private set
    /**
     * Created once and reused; see showNoInternetConnection.
     */
    var noInternetDialog: NoInternetDialogFragment? = null
        private set

    private lateinit var addressesAccountAdapter: AddressesAdapter
    /**
     * Required by ExceptionHandler; nothing in this class assigns it.
     */
    override var attachedDialog: SuccessDialogFragment? = null

    /**
     * Latest list from AddressesLoaded; the isInitialized checks skip analytics lookups until a
     * load arrives.
     */
    private lateinit var addressList: Addresses
    /**
     * Set from SelectedAddress; passed to the adapter and used to hide delete in that address's
     * menu.
     */
    private var selectedAddress: Address? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Resetting to Idle, which renderUiStates ignores, keeps LiveData from replaying the previous
     * state when the view is recreated on return.
     */
    override fun onAddAddressClicked() {
        analyticsLogger.trackAddAddress()
        findNavController().navigate(R.id.action_add_address)
        viewModel.setUiState(LocationsUiState.Idle)
    }

    /**
     * Registered with this fragment as owner, so it intercepts back only while the fragment is
     * started and goes away when it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackHandler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocationsAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Logs a screen view on every resume, with the class's simple name as second argument.
     */
    override fun onResume() {
        super.onResume()
        val name = LocationsAccountFragment::class.java.simpleName
        analyticsLogger.trackScreenView("Mis direcciones", name)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        observeUiState()
        setupListeners()
        setupErrorView()
        setupRecycler()
        // Dispatched last, once the observer and adapter exist.
        loadAddresses()
        binding.toolbar.tvTitleStatusBar.text = getString(R.string.locations_account_toolbar_title)
    }

    /**
     * The adapter gets this fragment as its listener, and the observer that scrolls to the top is
     * registered only after initialize.
     */
    private fun setupRecycler() {
        with(binding.addressesRecycler) {
            layoutManager = LinearLayoutManager(activity)
            addressesAccountAdapter = AddressesAdapter(this@LocationsAccountFragment)
            adapter = addressesAccountAdapter
        }
        addressesAccountAdapter.initialize()
        observeAdapterChanges()
    }

    private fun loadAddresses() {
        dispatchEvent(LocationsEvent.LoadAddresses)
    }

    /**
     * Finishes the host activity rather than popping this destination.
     */
    private fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * The callback is enabled from the start, so every system back press finishes the activity;
     * the error dialog's button relies on this.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeScreen()
                }
            }
        )
    }

    /**
     * Analytics is logged only after a list has loaded; the state is reset to Idle afterwards so
     * the navigation is not replayed.
     */
    private fun navigateToEditAddress(latLng: LatLng, addressToEdit: Address) {
        if (::addressList.isInitialized) {
            analyticsLogger.trackAddressEvent(addressToEdit.toAnalyticsAddress(), true, "")
        }
        val bundle = Bundle()
        bundle.putBoolean("com.norvilio.reg.spid35app.extra.fromEditAddress", true)
        bundle.putParcelable("com.norvilio.reg.spid35app.extra.latLng", latLng)
        bundle.putParcelable("com.norvilio.reg.spid35app.extra.addressToEdit", addressToEdit)
        findNavController().navigate(R.id.action_edit_address, bundle)
        viewModel.setUiState(LocationsUiState.Idle)
    }

    /**
     * Closes the dialog before asking for deletion; the outcome arrives later through uiState.
     */
    private fun dismissAndDeleteAddress(dialog: DialogFragment, addressId: String) {
        dialog.dismiss()
        dispatchEvent(LocationsEvent.DeleteAddress(addressId))
    }

    /**
     * Cancelled if the fragment is destroyed; the message appears 1 s after the call and is hidden
     * 3 s later, about 4 s in.
     */
    private fun showConnectionRestored() {
        runSafely { loadingDialogFragment.hideLoading() }
        lifecycleScope.launch {
            delay(1000L)
            binding.screenNotification.show(
                NotificationType.CONNECTION,
                requireContext().getString(R.string.internet_connection_ok_message)
            )
            binding.screenNotification.display()
            delay(3000L)
            binding.screenNotification.hide()
        }
    }

    private fun dispatchEvent(event: LocationsEvent) {
        viewModel.onEvent(event)
    }

    /**
     * Every click returns true as handled; edit sends nothing when the address has no
     * geoCoordinate, so the menu just closes.
     */
    private fun setupPopupMenu(menu: PopupMenu, address: Address) {
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_delete -> {
                    dispatchEvent(LocationsEvent.DeleteRequested(address.id!!))
                }

                R.id.action_edit -> {
                    address.geoCoordinate?.let {
                        dispatchEvent(LocationsEvent.EditRequested(it, address))
                    }
                }
            }
            true
        }
    }

    /**
     * Preloads the general error text and a close action that hides the view; it does not call
     * display(), unlike the error paths below.
     */
    private fun setupErrorView() {
        binding.screenNotification.inflateBinding()
        binding.screenNotification.show(
            NotificationType.ERROR,
            getString(R.string.err_key_location_general)
        )
        binding.screenNotification.setCallback(object : NotificationCallback {
            override fun onClose() {
                binding.screenNotification.hide()
            }
        })
    }

    /**
     * Inserts, removals and range changes scroll to the first item; moves and whole-list onChanged
     * leave the position alone.
     */
    private fun observeAdapterChanges() {
        addressesAccountAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                binding.addressesRecycler.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(fromPosition: Int, itemCount: Int) {
                binding.addressesRecycler.scrollToPosition(0)
            }

            override fun onItemRangeChanged(fromPosition: Int, itemCount: Int, payload: Any?) {
                binding.addressesRecycler.scrollToPosition(0)
            }

            override fun onItemRangeInserted(fromPosition: Int, itemCount: Int) {
                binding.addressesRecycler.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // No-op
            }

            override fun onChanged() {
                // No-op
            }
        })
    }

    private fun injectDependencies() {
        DaggerLocationsComponent.factory()
            .create(coreComponent())
            .inject(this)
    }

    private fun setupListeners() {
        // The toolbar back button behaves like system back and finishes the activity.
        binding.toolbar.ibBackButton.setOnClickListener { onBackClicked(this, it) }
    }

    private fun onBackClicked(fragment: LocationsAccountFragment, it: View?) {
        fragment.closeScreen()
    }

    /**
     * The lookup reads the last loaded list, so it needs a non-null addressList holding an entry
     * with this id; loading is then hidden and the failure shown as a notification.
     */
    private fun showDeleteError(addressId: String) {
        if (::addressList.isInitialized) {
            val address = addressList.addressList!!.filter { it1 -> it1.id == addressId }
            val map = address.first().toAnalyticsAddress()
            analyticsLogger.trackAddressEvent(map, false, "Dirección no pudo ser removida")
        }

        analyticsLogger.trackError(getString(R.string.err_key_location_not_deleted))
        loadingDialogFragment.hideLoading()
        binding.screenNotification.show(
            NotificationType.ERROR,
            getString(R.string.err_key_location_not_deleted)
        )
        binding.screenNotification.display()
    }

    /**
     * Reported in the screen notification, not in a dialog.
     */
    private fun showAddressesLoadError() {
        analyticsLogger.trackError(getString(R.string.err_key_location_cant_get_addresses))
        binding.screenNotification.show(
            NotificationType.ERROR,
            getString(R.string.err_key_location_cant_get_addresses)
        )
        binding.screenNotification.display()
    }

    /**
     * Confirm deletes with the captured id; cancel, via DismissDialogAction, only closes the
     * dialog.
     */
    private fun showDeleteConfirmation(addressId: String) {
        loadingDialogFragment.hideLoading()
        val dialog = ConfirmationDialogFragment.newInstance(
            getString(R.string.delete_address_dialog_mssg),
            getString(R.string.yes_delete),
            getString(R.string.cancel),
            { dialog -> dismissAndDeleteAddress(dialog, addressId) },
            DismissDialogAction
        )
        dialog.showDialog(childFragmentManager)
    }

    /**
     * The button calls the activity's onBackPressed, which reaches the registerBackHandler
     * callback and finishes the activity.
     */
    private fun showErrorDialog(mssg: String?, btnMssg: String?, additionalInfo: String?) {
        loadingDialogFragment.hideLoading()
        confirmDialog = ErrorDialogFragment.newInstance(
            mssg,
            btnMssg,
            additionalInfo,
            object : DialogCallback {
                override fun onButtonClicked() {
                    confirmDialog?.dismiss()
                    activity?.onBackPressed()
                }
            }
        )
        confirmDialog?.showDialog(childFragmentManager)
    }

    /**
     * The state's message goes in as additional info beside the generic title and button texts.
     */
    private fun showGeneralError(additionalInfo: String?) {
        analyticsLogger.trackError(getString(R.string.err_key_general))
        showErrorDialog(
            getString(R.string.err_key_general),
            getString(R.string.err_key_general_btn),
            additionalInfo
        )
    }

    /**
     * addDummyAddressToListAtLast runs on the same object just stored in addressList, so later id
     * lookups see the submitted list.
     */
    private fun showAddresses(addressesInput: Addresses) {
        loadingDialogFragment.hideLoading()
        selectedAddress?.let {
            addressesAccountAdapter.setSelectedAddress(it)
        }
        addressesInput.addDummyAddressToListAtLast()
        addressesAccountAdapter.submitList(
            addressesInput.addressList!!
        )
    }

    /**
     * viewLifecycleOwner drops the observer with the view, so a recreated view gets a single
     * observer and the latest state again.
     */
    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Idle is skipped; ExceptionRaised and RetryableError both show the retry error;
     * SelectionHandled and other states do nothing.
     */
    fun renderUiStates(uiState: LocationsUiState) {
        when {
            uiState != LocationsUiState.Idle -> {
                when (uiState) {
                    is LocationsUiState.Loading -> loadingDialogFragment.showLoading(parentFragmentManager)
                    is LocationsUiState.NavigateToEditAddress -> navigateToEditAddress(uiState.latLng, uiState.address)
                    is LocationsUiState.AddressesLoaded -> {
                        // The lookup uses the previous list, before addressList is replaced: with
                        // deletedId "7", the old entry with id "7" is logged, then the new list is
                        // stored and shown.
                        if (uiState.isDeleted) {
                            if (::addressList.isInitialized) {
                                val address = addressList.addressList!!.filter { it1 -> it1.id == uiState.deletedId }
                                val map = address.first().toAnalyticsAddress()
                                analyticsLogger.trackAddressEvent(map, false, "Dirección removida exitosamente")
                            }
                        }
                        addressList = uiState.addresses
                        showAddresses(uiState.addresses)
                    }
                    is LocationsUiState.AddressesLoadError -> showAddressesLoadError()
                    is LocationsUiState.ExceptionRaised -> showRetryableError()
                    is LocationsUiState.ConfirmDelete -> showDeleteConfirmation(uiState.addressId)
                    is LocationsUiState.DeleteError -> showDeleteError(uiState.addressId)
                    is LocationsUiState.RetryableError -> showRetryableError()
                    is LocationsUiState.SelectedAddress -> {
                        // Stored for later renders and menus, then acknowledged with
                        // AddressSelected.
                        selectedAddress = uiState.address
                        dispatchEvent(LocationsEvent.AddressSelected)
                    }

                    is LocationsUiState.SelectionHandled -> {}
                    is LocationsUiState.GeneralError -> showGeneralError(uiState.message)

                    is LocationsUiState.NoInternet -> showNoInternetConnection()
                    is LocationsUiState.ActivityError -> showCloseError(
                        this,
                        requireContext(),
                        requireActivity()
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * If the reflection that forces icons fails, the error is only logged; the finally block still
     * applies the delete rule and shows the menu.
     */
    override fun showAddressMenu(address: Address, root: View) {
        PopupMenu(context, root).apply {
            inflate(R.menu.menu_account_address_item)
            setupPopupMenu(this, address)
            try {
                // Forces the popup to show the item icons
                val popupField = PopupMenu::class.java.getDeclaredField("mPopup")
                popupField.isAccessible = true
                val helper = popupField.get(this)
                helper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                    .invoke(helper, true)
            } catch (e: Exception) {
                Timber.d(e)
            } finally {
                // Nullable comparison: with no selection, an address with a null id also matches
                // and loses delete.
                if (address.id == selectedAddress?.id) {
                    menu.findItem(R.id.action_delete).setVisible(false)
                }
                show()
            }
        }
    }

    /**
     * this here is the ExceptionHandler receiver; the dialog uses this fragment's context and
     * parent manager.
     */
    override fun ExceptionHandler.showRetryableError() {
        this.showRetryError(this, requireContext(), parentFragmentManager)
    }

    /**
     * Forwards a Refresh event to the view model.
     */
    override fun ExceptionHandler.onRefresh() {
        viewModel.onEvent(LocationsEvent.Refresh)
    }

    /**
     * Created and shown when absent, reshown when hidden, left alone when already showing.
     */
    private fun showNoInternetConnection() {
        val dialog = noInternetDialog
        if (dialog == null) {
            runSafely { loadingDialogFragment.hideLoading() }
            noInternetDialog =
                NoInternetDialogFragment
                    .newInstance(
                        resources
                            .getString(R.string.err_no_internet_conection),
                        resources
                            .getString(R.string.btn_no_internet_connection_update_btn),
                        object : NoInternetDialogListener {
                            // Shows loading, waits 2 s, checks connectivity; if connected the
                            // dialog closes and the restored message follows, otherwise only
                            // loading is hidden and the dialog stays.
                            override fun onRetryClicked() {
                                runSafely { loadingDialogFragment.showLoading(childFragmentManager) }
                                lifecycleScope.launch {
                                    delay(timeMillis = 2000)
                                    if (Connectivity.isConnected(requireContext())) {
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
        } else if (!dialog.isShowing) {
            runSafely { noInternetDialog?.showDialog(childFragmentManager) }
        }
    }
}
