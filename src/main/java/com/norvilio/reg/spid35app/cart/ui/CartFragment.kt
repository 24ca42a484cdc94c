/*
 * Shows the cart and sends every change through CartViewModel. The view model's state LiveData
 * updates the list, totals and empty or error panels, while its one-time events open the checkout,
 * finish a clear, close the sheet or show an error. Loads run one at a time in cartLoader, and the
 * checkout path uses the same job after it asks the cart facade to change the seller. The screen
 * counts units on its first shown state and compares that count on close to decide the result for
 * its caller. Results from the product detail and the checkout come back through the two
 * registered launchers.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.api.CartFacade
import app.ui.binding.CartBinding
import checkout.CheckoutViewModel
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.cart.di.DaggerCartComponent
import com.norvilio.reg.spid35app.cart.viewmodel.CartUiEvent
import com.norvilio.reg.spid35app.cart.viewmodel.CartUiState
import com.norvilio.reg.spid35app.cart.viewmodel.CartViewModel
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheet
import confirmationdialog.ConfirmationDialog
import core.coreComponent
import country.IsArgentinaCurrentCountry
import delivery.DeliveryRequest
import errordialog.DialogCallback
import errordialog.ErrorDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import pricing.PriceFormatter
import routes.ProductDetailRoute
import javax.inject.Inject

/**
 * The cart screen: the products of the user's cart with a stepper each, what each line costs and
 * the cart's totals. A row swiped to the left leaves the cart; "Vaciar carrito" clears it after
 * asking; "Ir a pagar" checks the delivery and the seller and opens the checkout. The screen it
 * was opened from is told (result 2) when the cart's units changed.
 */
class CartFragment : Fragment() {

    /**
     * One factory builds both view models from the map bound in CartModule.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var cartFacade: CartFacade

    @Inject
    lateinit var isArgentinaCurrentCountry: IsArgentinaCurrentCountry

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    /**
     * Both view models are scoped to this fragment, so they survive a configuration change but not
     * the fragment.
     */
    val cartViewModel: CartViewModel by viewModels { viewModelFactory }
    val checkoutViewModel: CheckoutViewModel by viewModels { viewModelFactory }

    lateinit var binding: CartBinding

    /** The list's rows; swiped rows go through it. */
    lateinit var cartItemsAdapter: CartItemsAdapter

    /** The sheet shown over the cart, if any. */
    var bottomSheet: DialogFragment? = null

    /** The cart load (or the checkout's checks) running now. */
    var cartLoader: Job = Job()

    /**
     * The units of the first counted state, kept so close can tell whether anything changed; null
     * until a state has been counted.
     */
    private var openedItemCount: Int? = null
    /**
     * Changed only through setLastItemCount; close compares it with openedItemCount.
     */
    private var lastItemCount = 0
    /**
     * Stored through setDeliveryAddressId and not read in this class.
     */
    private var deliveryAddressId = ""

    /**
     * Any result from the checkout, whatever its code, resets the cart through ResetCartAction.
     */
    private val checkoutResultHandler = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ResetCartAction(this)() }

    /**
     * The product detail screen reports a changed cart with the same code this screen uses, and
     * only that code reloads the cart.
     */
    private val productResultHandler = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> if (result.resultCode == RESULT_CART_CHANGED) loadCart() }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the fields are ready for every later callback.
        DaggerCartComponent.factory().create(coreComponent()).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerCart.root.apply {
            title = getString(R.string.cart_title)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { close() }
        }
        // Bound to the view's lifecycle, so back presses also go through close and set the result.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }

        cartItemsAdapter = CartItemsAdapter(
            formatPrice = { priceFormatter.format(it, getString(R.string.country_iso)) },
            onPlus = cartViewModel::addUnit,
            onMinus = cartViewModel::removeUnit,
            onRemove = cartViewModel::removeLine,
            onSelected = { OnProductSelectedAction(this)(it.toProductModel()) }
        )
        binding.rvMyCart.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyCart.adapter = cartItemsAdapter
        // Swipes reach the adapter through the callback, which holds this fragment.
        ItemTouchHelper(CartItemSwipeCallback(this, requireContext(), resources.displayMetrics))
            .attachToRecyclerView(binding.rvMyCart)

        // Tapping the price change alert runs HideProgressAction; nothing else in this class hides
        // the alert.
        binding.cartChangedAlert.setOnClickListener { HideProgressAction(this)() }
        binding.btnEmptyCart.setOnClickListener { askToClearCart() }
        binding.btnPay.setOnClickListener { goToCheckout() }
        // The add button closes the cart and sends the user back to the screen that opened it.
        binding.btnAddToCart.setOnClickListener { close() }

        cartViewModel.uiState.observe(viewLifecycleOwner) { show(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is started; collection stops below STARTED
            // and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cartViewModel.events.collect { handle(it) }
            }
        }
        // The first load. onResume also runs after this, so a first showing both loads and
        // refreshes.
        loadCart()
    }

    override fun onResume() {
        super.onResume()
        refreshCart()
    }

    private fun show(state: CartUiState) {
        // Error views are hidden first, so every state except Error removes them.
        binding.iconError.visibility = View.GONE
        binding.errorTitle.visibility = View.GONE
        when (state) {
            CartUiState.Loading -> showCart(false, false)
            CartUiState.Empty -> {
                showCart(false, true)
                // An empty cart counts as zero units, so a cart emptied here differs from a
                // nonzero opening count.
                countItems(0)
            }
            is CartUiState.Error -> {
                showCart(false, false)
                binding.iconError.visibility = View.VISIBLE
                binding.errorTitle.visibility = View.VISIBLE
                binding.errorTitle.text = state.message ?: getString(R.string.cart_fail_message)
            }
            is CartUiState.Content -> {
                showCart(true, false)
                cartItemsAdapter.submit(state.lines)
                val country = getString(R.string.country_iso)
                binding.tvSummarySubtotal.text = priceFormatter.format(state.totals.subtotal, country)
                // Shown only for a positive discount; a discount of 150 is formatted as -150.
                binding.root.findViewById<View>(R.id.lytSummaryDiscount).visibility =
                    if (state.totals.discount > 0f) View.VISIBLE else View.GONE
                binding.root.findViewById<TextView>(R.id.tvSummaryDiscount).text =
                    priceFormatter.format(-state.totals.discount, country)
                binding.root.findViewById<TextView>(R.id.tvSummaryTotal).text =
                    priceFormatter.format(state.totals.total, country)
                // The spinner shows while a quantity is pending, and the totals still show the
                // last answer.
                binding.llCalculatingPrice.visibility = if (state.isCalculating) View.VISIBLE else View.GONE
                binding.btnPay.isEnabled = state.isCheckoutEnabled
                // Only made visible here; it stays until it is tapped.
                if (state.isPriceUpdated) binding.cartChangedAlert.visibility = View.VISIBLE
                countItems(state.units)
            }
        }
    }

    private fun showCart(full: Boolean, empty: Boolean) {
        binding.clFullCart.visibility = if (full) View.VISIBLE else View.GONE
        binding.clBottomHolder.visibility = if (full) View.VISIBLE else View.GONE
        binding.clCartEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun countItems(units: Int) {
        // Only the first counted state sets the opening count; later states leave it alone.
        if (openedItemCount == null) openedItemCount = units
        OnQuantityChangedAction(this)(units)
    }

    private fun handle(event: CartUiEvent) {
        // Every event except DismissSheet hides the loading dialog that showLoading opened.
        when (event) {
            is CartUiEvent.GoToCheckout -> {
                hideLoading()
                openCheckout(event.simulationResponseType, event.isPrimeUser)
            }
            CartUiEvent.Cleared -> {
                hideLoading()
                ClearCartAction(this)()
            }
            CartUiEvent.DismissSheet -> bottomSheet?.dismiss()
            is CartUiEvent.Failed -> {
                hideLoading()
                showError(event.message)
            }
        }
    }

    /** The list changed under the user's hand; an emptied list lets the view model decide. */
    fun onDataChanged() {
        // Run after a swipe removes a row; ShowEmptyCartAction takes over only when no rows are
        // left.
        if (cartItemsAdapter.itemCount == 0) ShowEmptyCartAction(this)()
    }

    /** Clears what the cart keeps of its changes, after the cart service cleared it. */
    fun forwardResetCart() {
        cartFacade.resetCart()
    }

    /** Reads the cart from the cart service, in place of a load still running. */
    fun loadCart() {
        // Cancels the previous load, so an older answer cannot overwrite a newer one.
        cartLoader.cancel()
        // Launched in the view's scope, so leaving the view also cancels the load.
        cartLoader = viewLifecycleOwner.lifecycleScope.launch { cartViewModel.loadCart() }
    }

    /** Shows the cart as the cart service last answered it. */
    fun refreshCart() {
        cartViewModel.refresh()
    }

    fun refreshAfterCheckout() {
        loadCart()
    }

    fun onProductSelected(product: ProductModel) {
        // The product is sent as JSON under the detail screen's key, and the answer comes back in
        // productResultHandler.
        val intent = Intent()
            .setClassName(requireContext(), ProductDetailRoute.className())
            .putExtra(ProductDetailFragment.PRODUCT_KEY, Gson().toJson(product))
        productResultHandler.launch(intent)
    }

    fun setLastItemCount(count: Int) {
        lastItemCount = count
    }

    fun setDeliveryAddressId(id: String) {
        deliveryAddressId = id
    }

    fun showLoading() {
        loadingDialogFragment.showLoading(childFragmentManager)
    }

    fun hideLoading() {
        loadingDialogFragment.hideLoading()
    }

    fun handleGeneralError(error: Throwable?) {
        showError(error?.message)
    }

    /** The cart must be looked at again before the checkout. */
    fun showDialog(fragment: Fragment, context: Context, fragmentManager: FragmentManager) {
        // Hides any loading dialog, then shows the generic cart failure message in the error
        // dialog.
        hideLoading()
        showError(context.getString(R.string.cart_fail_message))
    }

    private fun showError(message: String?) {
        // Declared before it is assigned so the button callback can dismiss the dialog it belongs
        // to.
        lateinit var dialog: ErrorDialogFragment
        dialog = ErrorDialogFragment.newInstance(
            message ?: getString(R.string.err_key_general),
            getString(R.string.understood),
            callback = object : DialogCallback {
                override fun onButtonClicked() {
                    dialog.dismiss()
                    // Confirming an error reloads the cart through ReloadCartAction.
                    ReloadCartAction(this@CartFragment)()
                }
            }
        )
        dialog.showDialog(childFragmentManager)
    }

    private fun askToClearCart() {
        // Only the positive answer starts the clear; the Cleared or Failed event later hides the
        // loading dialog.
        ConfirmationDialog.newInstance(
            getString(R.string.cart_clear_question),
            getString(R.string.cart_clear_confirm),
            getString(R.string.cancel),
            onPositive = { dialog ->
                dialog.dismiss()
                showLoading()
                cartViewModel.clearCart()
            },
            onNegative = { dialog -> dialog.dismiss() }
        ).showDialog(childFragmentManager)
    }

    /**
     * Moves the cart to the store of the user's address, which tells the products it lost (shown
     * in a sheet, the cart stays); then checks the seller and the cart's errors before the
     * checkout opens.
     */
    private fun goToCheckout() {
        showLoading()
        // Uses the same job as loadCart, so starting checkout cancels a running load, and a later
        // load cancels these checks.
        cartLoader.cancel()
        cartLoader = viewLifecycleOwner.lifecycleScope.launch {
            // The address's seller comes first, then the facade's stored seller, and an empty
            // string when neither is known.
            val seller = cartViewModel.addressSeller() ?: cartFacade.getSellerId().orEmpty()
            val delivery = cartFacade.changeSeller(DeliveryRequest(seller))
            // A failed seller change hides loading, shows the error and stops.
            delivery.error?.let { hideLoading(); handleGeneralError(it); return@launch }
            val response = delivery.data
            // Removed products stop the checkout: they are listed in a sheet and the cart stays
            // open.
            if (!response?.removedItems.isNullOrEmpty()) {
                hideLoading()
                // response is not null here, because a null response would have made removedItems
                // count as empty.
                bottomSheet = ComposeBottomSheet.newInstance { DeletedProductsContent(response!!, this@CartFragment)() }
                    .also { it.show(childFragmentManager, SHEET_TAG) }
                return@launch
            }
            // When nothing was removed, DeliveryVerifyAction decides on the delivery result and
            // the seller check.
            DeliveryVerifyAction(this@CartFragment, delivery, cartFacade.verifySeller(), true)()
        }
    }

    private fun openCheckout(simulationResponseType: String, isPrimeUser: Boolean) {
        // The checkout is opened by its class name and receives the type and user flag from the
        // GoToCheckout event.
        val intent = Intent()
            .setClassName(requireContext(), CHECKOUT_ACTIVITY)
            .putExtra("simulationResponseType", simulationResponseType)
            .putExtra("isPrimeUser", isPrimeUser)
        checkoutResultHandler.launch(intent)
    }

    /** Back to the screen that opened the cart, which refreshes its cart when the units changed. */
    private fun close() {
        val activity = requireActivity()
        // For example, opening with 3 units and a last count of 4 returns 2; equal counts, or a
        // cart whose units were never counted, return RESULT_CANCELED.
        activity.setResult(if (openedItemCount != null && openedItemCount != lastItemCount) RESULT_CART_CHANGED else Activity.RESULT_CANCELED)
        activity.finish()
    }

    companion object {
        /**
         * The product detail screen returns this code to the cart too, and productResultHandler
         * reloads on it.
         */
        const val RESULT_CART_CHANGED = 2
        private const val CHECKOUT_ACTIVITY = "com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity"
        private const val SHEET_TAG = "CartSheet"
    }
}
