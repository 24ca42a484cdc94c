/*
 * Drives a product search screen: typed text reaches the view model after a 500 ms debounce or a
 * submit, and launchGetData feeds the resulting paged products into a two-column grid whose load
 * states decide, through manageStates, whether suggestions, products, an empty-result message or a
 * paging error is shown. Cart events arrive in matches only while the fragment is resumed, because
 * onResume registers it as the cart's item filter and onPause removes it; each event updates the
 * badge and usually re-maps every loaded card through updateProduct. Quantity changes the cart
 * reports are held for about three seconds in scheduledAddToCart and scheduledRemoveFromCart, and
 * cartDeprecationTimer expires them and redraws the affected cards. Seller coverage, navigation
 * broadcasts, batched analytics for viewed products and searches requested by other screens are
 * handled here too, with postOnMain keeping only the most recently posted UI block.
 */
package com.norvilio.reg.spid35app.search.ui

import addressdialog.AddressDialog
import addressflow.AddressSelectionHandler
import adultdialog.AdultConfirmationDialog
import analytics.AnalyticsLogger
import app.analytics.ProductAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appresources.R
import app.cart.api.ProductFilter
import app.cart.api.CartFacade
import cart.toCartItem
import cartbase.CartBaseFragment
import carticoncallback.CartIconCallback
import cartdialog.CartBlockedDialog
import carterror.CartErrorDialog
import carterror.CartErrorDialogCallback
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.cart.response.CartResponse
import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.search.presentation.uistate.NoSellerCoverage
import com.norvilio.reg.spid35app.search.presentation.uistate.SearchUiState
import com.norvilio.reg.spid35app.search.presentation.uistate.SellerCoverageAvailable
import com.norvilio.reg.spid35app.search.presentation.uistate.SellerHighDemand
import com.norvilio.reg.spid35app.search.presentation.uistate.SellerOutOfTimeRange
import com.google.gson.Gson
import app.search.ui.SearchFragmentBinding
import errordialog.ErrorDialogFragment as GeneralErrorDialog
import errordialog.DialogCallback as GeneralErrorDialogCallback
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment as LoadingDialog
import loading.hideLoading
import loading.showLoading
import logging.AppLog
import network.NetworkUtils
import nointernet.NoInternetDialog
import nointernet.NoInternetDialogCallback
import notification.NotificationType
import pendingcart.CartUpdateTimer
import promise.PendingCartItem
import app.state2.ProductStateChange
import productview.ProductViewType
import routes.ProductDetailRoute
import callback.ScreenNotificationCallback
import app.productlist3.ProductAdapter
import app.productlist3.ProductOperationListener
import app.productlist3.ProductSearchAdapterCallback
import app.productlist3.SearchResultsAdapter
import app.productlist3.StateItemAnimator
import pricing.PriceFormatter
import searchdi.DaggerSearchComponent
import searchintent.SearchUserIntent
import searchstate.ProductOperation
import searchstate.SearchProductStates
import searchstate.mapProductState
import search.presentation.viewmodel.SearchViewModel
import extensions.gone
import viewext.setInputMode
import extensions.visible
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Implements ProductFilter so the cart facade can deliver its events to matches, and
 * AddressSelectionHandler so an address choice comes back through onAddressSelected.
 */
class SearchFragment : CartBaseFragment(), ProductFilter, AddressSelectionHandler {

    companion object

    /**
     * Pending cart updates keyed by item id, each with an expiry 3000 ms after it was recorded.
     * Both maps are null until onResume replaces them with fresh empty maps, so every access goes
     * through safe calls and an event before the first resume is dropped; each resume also
     * discards anything still pending.
     */
    private var scheduledAddToCart: HashMap<String, PendingCartItem>? = null
    private var scheduledRemoveFromCart: HashMap<String, PendingCartItem>? = null
    /**
     * Read once in onViewCreated from the cart facade, which is then reset, so only the first view
     * created after a deep link sees it; trackDeepLinkSearch clears it again after logging.
     */
    private var isFromDeepLink: Boolean = false
    private var isFromBanner: Boolean = false
    private var isFromOffers: Boolean = false
    /**
     * searchFocusJob is cancelled by onNavigationBroadcast when the destination is not search;
     * getDataJob is cancelled by each new launchGetData, so only one paging collection runs at a
     * time.
     */
    private var searchFocusJob: Job? = null
    private var getDataJob: Job? = null

    override var addressDialog: AddressDialog? = null

    @Inject
    lateinit var loadingDialogFragment: LoadingDialog

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Created in initRecyclerView; updateProduct mutates its loaded items in place rather than
     * submitting new data.
     */
    lateinit var productAdapter: ProductAdapter

    private lateinit var adapterObserver: RecyclerView.AdapterDataObserver

    /**
     * Kept after first creation, so repeated offline errors reuse one dialog instead of stacking
     * new ones.
     */
    var networkCheckDialog: NoInternetDialog? = null
        private set
    var cartFailDialog: CartErrorDialog? = null
        private set
    /**
     * Set in onCreateView; onNavigationBroadcast checks isInitialized before touching it.
     */
    private lateinit var binding: SearchFragmentBinding
    var generalErrorDialog: GeneralErrorDialog? = null
        private set

    private var searchView: EditText? = null
    /**
     * True while a search requested by another screen runs; it stops onQueryTextChange, the focus
     * listener and resetSearchView from showing suggestions or clearing the text, and
     * showRecentSearches resets it.
     */
    private var isExternalSearch: Boolean = false
    private var hasSearchFocus: Boolean = false
    private var searchSubmittedQuery: Boolean = false
    /**
     * Set by onSaveInstanceState. While true, onResume skips receiver registration and initial
     * suggestions, and the next resetSearchView only clears the flag instead of resetting the
     * text.
     */
    private var instanceStateSaved: Boolean = false
    /**
     * Sort order copied into pathCategory before every load and on every focus or text change;
     * null passes no order.
     */
    private var orderBy: String? = null
    private var hasResumedBefore: Boolean = false

    /**
     * Either none, reset by each launchGetData, or error_empty_list after a failed refresh; only
     * the latter lets NoResults log a closed deep-link search.
     */
    private var refreshOutcome: String = "none"
    /**
     * Created on first access with the factory from viewModelFactory() and scoped to this
     * fragment.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory())[SearchViewModel::class.java]
    }

    /**
     * Shared by postOnMain, which clears this handler's whole queue before posting, so any other
     * block posted here can be dropped.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isFirstResume: Boolean = true
    /**
     * True when the last search came without text. onResume then clears orderBy instead of
     * reloading it from the arguments, and onPause sets it back to true.
     */
    private var isRetrySearchWithoutObservers: Boolean = true
    private var currentQuery: String = ""
    private var submittedQuery: String = ""

    /**
     * Highest grid position reached since the last load, -1 before any; trackVisibleProducts
     * checks positions 0 through this value.
     */
    private var lastVisiblePosition = -1
    /**
     * Batch of viewed products filled by trackProductViewed and emptied by flushAnalytics after a
     * single logProductListViewed call.
     */
    private var analyticsList: ArrayList<ProductAnalytics> = ArrayList()
    /**
     * Lets trackSearch log once per load, although the refresh state reaches NotLoading again each
     * time new data arrives.
     */
    private var shouldLogSearch: Boolean = true
    /**
     * Last submitted or selected query, attached to the search log, the empty-result log and
     * product click events.
     */
    private var trackingId: String = ""

    // Ticks every second to drop expired pending cart updates and restarts while any remain
    private val cartDeprecationTimer = object : CartUpdateTimer {
        override var isRunning: Boolean = false
        override var timer: CountDownTimer? = null
        // One run lasts 4000 ms with a tick every 1000 ms; onFinish then decides whether another
        // run is needed.
        override val duration: Long = 4000L
        override val interval: Long = 1000L

        override fun onTick() {
            super.onTick()
            // Each tick drops pending entries whose expiry has passed and redraws their cards.
            refreshProductInfo()
        }

        override fun onFinish() {
            super.onFinish()
            // Stops only when both maps are null or empty; otherwise a new run starts, so entries
            // added late in the previous run still get expired.
            if (scheduledAddToCart.isNullOrEmpty() && scheduledRemoveFromCart.isNullOrEmpty()) {
                return
            }
            start()
        }
    }

    /**
     * One result handler serves the cart, product detail and similar-products screens. Result code
     * 2 re-reads the cart and refreshes every card, 105 reloads the search results, and any other
     * code does nothing.
     */
    private val cartResultHandler = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        if (resultCode != 2) {
            if (resultCode == 105) {
                lifecycleScope.launch { launchGetData() }
            }
        } else {
            lifecycleScope.launch { refreshCartState() }
        }
    }

    /**
     * Duration and interval are both 500 ms, so only onFinish matters. restartSearchTimer cancels
     * and restarts it on every edit of three or more characters, so the Search intent fires 500 ms
     * after the last keystroke with the text at that moment; typing m-i-l-k quickly sends one
     * search, for milk.
     */
    private val searchDebounceTimer = object : CountDownTimer(500L, 500L) {
        override fun onTick(p0: Long) {}

        override fun onFinish() {
            searchViewModel.handleUserIntent(SearchUserIntent.Search(searchView?.text.toString()))
        }
    }

    /**
     * The closed search is logged at most once per deep link, since the flag is cleared whether or
     * not it was set.
     */
    private fun trackDeepLinkSearch(isFocused: Boolean) {
        if (isFromDeepLink) {
            analyticsLogger.logSearchClosed(searchListName(), isFocused)
        }
        isFromDeepLink = false
    }

    /**
     * A tap with no session asks the user to log in, a locked cart shows the blocked dialog, and
     * only otherwise does the cart screen open; the icon also reports itself disabled while no
     * session is active.
     */
    private fun setupCartButton() {
        binding.headerSearch.cartIcon.inflateLayout()
        binding.headerSearch.cartIcon.setCallback(object : CartIconCallback {
            override fun onCartClicked() {
                if (cartFacade.isSessionActive()) {
                    if (cartFacade.isLocked()) {
                        CartBlockedDialog.newInstance().showDialog(childFragmentManager)
                    } else {
                        analyticsLogger.logCartOpened("PDP Search")
                        openCartActivity()
                    }
                } else {
                    showLoginRequiredMessage(getString(R.string.cart_login_to_open_cart))
                }
            }

            override fun isCartDisabled(): Boolean = !cartFacade.isSessionActive()
        })
    }

    // Requests analytics for newly visible products when the last visible position grows
    private fun handleVisibility() {
        runOnUi {
            val layoutManager = binding.rvProducts.layoutManager
            if (layoutManager != null) {
                // Only the grid counts: another layout manager or an empty adapter leaves
                // lastVisiblePosition unchanged. The value only grows, so scrolling from position
                // 5 to 7 schedules one log, and scrolling back to 5 schedules none.
                if (productAdapter.itemCount > 0 && layoutManager is GridLayoutManager) {
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastPosition > lastVisiblePosition) {
                        lastVisiblePosition = lastPosition
                        searchViewModel.delayPlpAnalyticsLog()
                    }
                }
            }
        }
    }

    /**
     * Runs when analyticsReady emits and on pause. Each item is queued once per load because its
     * shouldNotifyAnalytics flag is cleared as it is queued; with lastVisiblePosition 5, positions
     * 0 to 5 are checked, and any past the adapter's count are skipped. peek reads loaded items
     * without triggering page loads.
     */
    private fun trackVisibleProducts() {
        val count = lastVisiblePosition + 1
        for (index in 0 until count) {
            if (index < productAdapter.itemCount) {
                val item = productAdapter.peek(index)
                if (item != null && item.shouldNotifyAnalytics) {
                    item.shouldNotifyAnalytics = false
                    trackProductViewed(item, index)
                }
            }
        }
        flushAnalytics()
    }

    /**
     * Builds a new layout manager and a new adapter on every call from the history's suggestions
     * for str; with no view the adapter is null, which empties the list.
     */
    private fun loadSuggestions(str: String) {
        runOnUi { loadingDialogFragment.hideLoading() }
        binding.rvSuggestions.layoutManager = LinearLayoutManager(view?.context, RecyclerView.VERTICAL, false)
        val suggestionAdapter = view?.let {
            SearchResultsAdapter(it.context, searchViewModel.searchHistory.suggestionsFor(str), onSuggestionClicked())
        }
        binding.rvSuggestions.adapter = suggestionAdapter
    }

    /**
     * Tries up to four times, 500 ms apart (about 2 s in total), to give the search view focus.
     * The keyboard opens only if focus was gained. The job is kept in searchFocusJob so that
     * navigating away from search cancels it.
     */
    private fun waitForSearchViewToBeDisplayed() {
        searchFocusJob = lifecycleScope.launch {
            for (i in 0..3) {
                if (binding.searchView.hasFocus()) {
                    break
                }
                // Waits for the search view to take focus before opening the keyboard
                delay(500L)
                runOnUi { binding.searchView.requestFocus() }
            }
            if (binding.searchView.hasFocus()) {
                openKeyboard(requireActivity(), 1)
            }
        }
    }

    /**
     * The in-screen notification used for cart restriction errors hides itself when its close
     * button is tapped.
     */
    private fun setupScreenNotification() {
        binding.screenNotification.inflateBinding()
        binding.screenNotification.setCallback(object : ScreenNotificationCallback {
            override fun onCloseClicked() {
                binding.screenNotification.hide()
            }
        })
    }

    /**
     * List name sent with cart and analytics calls. It reads currentQuery at call time, so it
     * reflects whatever text is in the box then, not necessarily the query that produced the
     * results on screen.
     */
    private fun searchListName(): String = "PLP Search: $currentQuery"

    /**
     * Seeds the cart badge from the cart's current item count.
     */
    private fun initProductsToolbar() {
        updateCartBadge(cartFacade.getItemCount())
    }

    private fun initObservers() {
        searchViewModel.analyticsReady.observe(viewLifecycleOwner) {
            trackVisibleProducts()
        }
    }

    private fun observeCartQuantity() {
        searchViewModel.cartQuantity.observe(viewLifecycleOwner, ::renderCartQuantity)
    }

    /**
     * The application object must implement CoreComponentProvider or the cast throws; this runs in
     * onCreate, before any use of the injected loadingDialogFragment and analyticsLogger.
     */
    private fun injectDependencies() {
        val applicationContext = requireContext().applicationContext
        val coreComponent = (applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerSearchComponent.factory().create(coreComponent).inject(this)
    }

    private fun initSearchView() {
        // Takes the SearchView's inner text field so that text, focus and key events can be driven
        // directly.
        searchView = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text) as EditText
        binding.headerSearch.ibBackButton.setOnClickListener {
            searchViewModel.handleUserIntent(SearchUserIntent.NavigateBack)
        }
        // Retries the failed page and hides the paging error at once; a new append failure shows
        // it again through the load-state collector.
        binding.pagingError.btnRetry.setOnClickListener {
            productAdapter.retry()
            hidePagingError()
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // currentQuery follows every edit, so searchListName always reflects the current
                // text. For example, typing "milk" gives "PLP Search: milk".
                currentQuery = newText
                binding.tvQuantity.gone()
                // The blank check reads the field rather than newText. Blank text outside an
                // external search empties the results and shows history; one or two characters
                // show suggestions with the result area hidden; three or more wait on the
                // debounce. For example, mi shows suggestions and mil starts the timer.
                if (searchView?.text.isNullOrBlank() && !isExternalSearch) {
                    loadSuggestions(newText)
                    manageStates(SearchProductStates.ShowSuggestions)
                    searchViewModel.pathCategory?.orderBy = orderBy
                    productAdapter.submitData(lifecycle, PagingData.empty())
                } else if (newText.length < 3) {
                    loadSuggestions(newText)
                    manageStates(SearchProductStates.Hidden)
                } else {
                    restartSearchTimer()
                }
                // Returning false leaves the SearchView's own handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                searchSubmittedQuery = true
                binding.tvQuantity.gone()
                submittedQuery = query
                // isBlank is also true for empty text, so a blank submit only marks the query as
                // submitted. pathCategory must be non-null here or the !! throws. The list is
                // emptied before launchGetData so old cards are not shown under the new query, and
                // the view model gets a Refresh with the last saved query only for searches typed
                // on this screen.
                if (query.isNotEmpty() && !query.isBlank()) {
                    trackingId = query
                    searchViewModel.pathCategory?.orderBy = orderBy
                    productAdapter.submitData(lifecycle, PagingData.empty())
                    manageStates(SearchProductStates.Hidden)
                    searchViewModel.pathCategory!!.searchText = query
                    searchViewModel.searchHistory.save(query)
                    if (!isExternalSearch) {
                        dispatchIntent(SearchUserIntent.Refresh(searchViewModel.searchHistory.lastQuery()))
                    }
                    launchGetData()
                    // Clearing focus does not empty the list again, because the focus listener
                    // acts only when focus is gained.
                    binding.searchView.clearFocus()
                }
                return false
            }
        })
        // Gaining focus empties the results and, outside an external search, shows history;
        // products appear again only after the next load.
        searchView?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                analyticsLogger.logSearchFocused()
                searchViewModel.pathCategory?.orderBy = orderBy
                productAdapter.notifyDataSetChanged()
                productAdapter.submitData(lifecycle, PagingData.empty())
                hasSearchFocus = true
                if (!isExternalSearch) {
                    manageStates(SearchProductStates.ShowSuggestions)
                }
            }
        }
        searchView?.setOnClickListener {
            analyticsLogger.logSearchFocused()
            manageStates(SearchProductStates.ShowSuggestions)
        }
    }

    /**
     * Two columns; handleVisibility only tracks positions when the layout manager is a
     * GridLayoutManager.
     */
    private fun gridLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    /**
     * Linear scan over the loaded items with peek; returns -1 when the item id is not loaded, and
     * callers then skip the redraw.
     */
    private fun findProductPosition(itemId: String): Int {
        val itemCount = productAdapter.itemCount
        for (index in 0 until itemCount) {
            val product = productAdapter.peek(index)
            if (product != null && product.itemId == itemId) {
                return index
            }
        }
        return -1
    }

    private fun productClickListener(): ProductOperationListener {
        return object : ProductOperationListener {
            /**
             * Add optionally logs the click and then goes through the limit and restriction checks
             * in onShowcaseAddProductClicked. Remove first drops any pending add or removal for
             * the item so the card follows the cart's own quantity, then removes it and redraws
             * the card. Without a session both only ask the user to log in.
             */
            override fun productOperation(productOperation: ProductOperation, trackClick: Boolean) {
                if (cartFacade.isSessionActive()) {
                    if (productOperation is ProductOperation.Add) {
                        if (trackClick) {
                            searchViewModel.sendOpenSearchVtexEvent(
                                productOperation.product.id ?: "",
                                productOperation.product.position,
                                trackingId
                            )
                        }
                        onShowcaseAddProductClicked(productOperation.product.toProductModel())
                    } else if (productOperation is ProductOperation.Remove) {
                        scheduledRemoveFromCart?.remove(productOperation.product.itemId)
                        scheduledAddToCart?.remove(productOperation.product.itemId)
                        cartFacade.removeProduct(
                            productOperation.product.toProductModel().toCartItem(),
                            itemListName = searchListName()
                        )
                        updateProduct(productOperation.product.adapterPosition)
                    }
                } else {
                    showLoginRequiredMessage(getString(R.string.cart_login_to_add_items))
                }
            }

            /**
             * The click is logged with trackingId; the detail screen opens when renderUiStates
             * receives NavigateToProductDetail.
             */
            override fun onProductClicked(product: Product, position: Int) {
                searchViewModel.sendOpenSearchVtexEvent(product.id ?: "", position, trackingId)
                searchViewModel.handleUserIntent(SearchUserIntent.OpenProduct(product))
            }

            override fun onSimilarProductsClicked(product: Product) {
                searchViewModel.handleUserIntent(SearchUserIntent.OpenSimilarProducts(product))
            }
        }
    }

    /**
     * Runs when seller coverage is available. A saved instance state is consumed once without
     * touching the text; otherwise the box is cleared and focus is dropped and re-requested so the
     * keyboard opens on an empty field.
     */
    private fun resetSearchView() {
        if (!isExternalSearch) {
            if (instanceStateSaved) {
                instanceStateSaved = false
            } else {
                searchView?.text?.clear()
                binding.searchView.clearFocus()
                binding.searchView.requestFocus()
                showKeyboard(requireActivity())
            }
        }
    }

    private fun quantityInCart(itemId: String): Int {
        return cartFacade.getQuantityFor(itemId)
    }

    /**
     * Posted with no delay so it runs after the current resume work, and skipped while an external
     * search runs.
     */
    private fun showInitialSuggestions() {
        runOnUiDelayed({
            if (!isExternalSearch) {
                manageStates(SearchProductStates.ShowSuggestions)
                searchViewModel.handleUserIntent(SearchUserIntent.Initialize)
            }
        }, 0L)
    }

    private fun onSuggestionClicked(): ProductSearchAdapterCallback {
        return object : ProductSearchAdapterCallback {
            override fun onSearchItemSelected(itemSearch: ItemSearch) {
                // Mirrors onQueryTextSubmit for a picked suggestion. setQuery with submit false
                // does not call onQueryTextSubmit but does fire onQueryTextChange, which can
                // restart the debounce, so the timer is cancelled right after;
                // searchSubmittedQuery keeps showRecentSearches from showing history for this
                // search.
                searchSubmittedQuery = true
                binding.searchView.setQuery(itemSearch.name, false)
                searchDebounceTimer.cancel()
                searchViewModel.pathCategory!!.searchText = itemSearch.name
                searchViewModel.searchHistory.save(itemSearch.name)
                if (!isExternalSearch) {
                    dispatchIntent(SearchUserIntent.Refresh(searchViewModel.searchHistory.lastQuery()))
                }
                searchViewModel.pathCategory?.orderBy = orderBy
                productAdapter.submitData(lifecycle, PagingData.empty())
                binding.searchView.clearFocus()
                analyticsLogger.logSuggestionSelected(itemSearch.name)
                trackingId = itemSearch.name
                launchGetData()
            }
        }
    }

    /**
     * isExternalSearch and searchSubmittedQuery are cleared on every call, including when
     * suggestions are not shown, so only the suggestions that arrive for a submitted search stay
     * hidden.
     */
    private fun showRecentSearches() {
        if (!isExternalSearch && !searchSubmittedQuery) {
            loadSuggestions(searchView?.text.toString())
            manageStates(SearchProductStates.ShowSuggestions)
        }
        searchSubmittedQuery = false
        isExternalSearch = false
    }

    /**
     * Sent on every resume; renderUiStates handles the seller coverage states.
     */
    private fun requestCoverageCheck() {
        searchViewModel.handleUserIntent(SearchUserIntent.CheckCoverage)
    }

    /**
     * The dialog dismisses itself through the stored generalErrorDialog reference; if newInstance
     * returns null, nothing is shown.
     */
    private fun showGeneralErrorDialog(title: String, buttonText: String, message: String) {
        runOnUi { loadingDialogFragment.hideLoading() }
        val dialog = GeneralErrorDialog.newInstance(title, buttonText, message, object : GeneralErrorDialogCallback {
            override fun onButtonClicked() {
                generalErrorDialog?.dismiss()
            }
        })
        generalErrorDialog = dialog
        dialog?.showDialog(childFragmentManager)
    }

    /**
     * Both cart restriction errors use the in-screen notification rather than a dialog, and each
     * logs the same text it shows.
     */
    private fun showCategoriesError() {
        analyticsLogger.logErrorShown(getString(R.string.err_cart_categories_fail))
        runOnUi { loadingDialogFragment.hideLoading() }
        runOnUi {
            binding.screenNotification.show(
                NotificationType.ERROR_CART,
                resources.getString(R.string.err_cart_categories_fail)
            )
            binding.screenNotification.display()
        }
    }

    private fun showAdultError() {
        analyticsLogger.logErrorShown(getString(R.string.err_cart_is_adult))
        runOnUi {
            loadingDialogFragment.hideLoading()
            binding.screenNotification.show(
                NotificationType.ERROR_CART,
                resources.getString(R.string.err_cart_is_adult)
            )
            binding.screenNotification.display()
        }
    }

    /**
     * Goes through postOnMain, so a manageStates call posted before it runs replaces it.
     */
    private fun hideProductLists() {
        postOnMain {
            binding.rvProducts.visibility = View.INVISIBLE
            binding.rvSuggestions.visibility = View.INVISIBLE
        }
    }

    /**
     * Close and back both leave for home; retry shows the loading dialog and calls retry, which in
     * matches re-reads the cart with notifyChanges on.
     */
    private fun showCartErrorDialog(title: String, firstButton: String, secondButton: String, retry: () -> Unit) {
        runOnUi { loadingDialogFragment.hideLoading() }
        cartFailDialog = CartErrorDialog.newInstance(title, firstButton, secondButton, null, object : CartErrorDialogCallback {
            override fun onCloseClicked() {
                runOnUi { loadingDialogFragment.hideLoading() }
                cartFailDialog?.dismiss()
                navigateToHome()
            }

            override fun onBackPressed(): Boolean {
                runOnUi { loadingDialogFragment.hideLoading() }
                cartFailDialog?.dismiss()
                navigateToHome()
                return super.onBackPressed()
            }

            override fun onRetryClicked() {
                cartFailDialog?.dismiss()
                runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                retry()
            }
        }, 0, R.raw.bolsa_6)
        runOnUi { cartFailDialog?.showDialog(childFragmentManager) }
    }

    private fun hideInScreenError() {
        binding.lytInScreenErrorMessage.gone()
    }

    /**
     * Shown for NoResults outside a deep link: a message with no title and no button.
     */
    private fun showGeneralError() {
        analyticsLogger.logErrorShown(getString(R.string.error_search_general_text2))
        val errorMessage = binding.lytInScreenErrorMessage
        errorMessage.setTitle("")
        errorMessage.setMessage(getString(R.string.error_search_general_text2))
        errorMessage.hideButton()
        errorMessage.visible()
    }

    private fun hidePagingError() {
        postOnMain {
            binding.pagingError.errorContainer.visibility = View.INVISIBLE
            binding.pagingError.errorContainer.visibility = View.GONE
        }
    }

    /**
     * Shown for NoResults after a deep link; its button sends the user home.
     */
    private fun showMessageDeepLinkFailed() {
        runOnUi { loadingDialogFragment.hideLoading() }
        val errorMessage = binding.lytInScreenErrorMessage
        errorMessage.setTitle("")
        errorMessage.setMessage(getString(R.string.err_product_not_found_deeplink_plp))
        errorMessage.setBtnText(getString(R.string.btn_search_more_products))
        errorMessage.showButton()
        errorMessage.visible()
        errorMessage.setOnButtonClickedListener { navigateToHome() }
    }

    /**
     * Must run before anything touches productAdapter, which is lateinit; the search view
     * listeners set up earlier use it only when they fire.
     */
    private fun initRecyclerView() {
        val recyclerView = binding.rvProducts
        recyclerView.layoutManager = gridLayoutManager()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward or zero scrolls count, since scrolling up cannot reveal positions
                // beyond lastVisiblePosition.
                if (dy >= 0) {
                    handleVisibility()
                }
            }
        })
        productAdapter = ProductAdapter(productClickListener())
        recyclerView.itemAnimator = StateItemAnimator()
        recyclerView.adapter = productAdapter
        adapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // The count updates only when items are inserted. A recordsFiltered of -1 hides
                // it; any other value is shown through search_results_quantity, so 42 produces
                // that string with 42.
                if (searchViewModel.pathCategory?.recordsFiltered != -1) {
                    binding.tvQuantity.text = recyclerView.context.resources.getString(
                        R.string.search_results_quantity,
                        searchViewModel.pathCategory?.recordsFiltered.toString()
                    )
                    binding.tvQuantity.visibility = View.VISIBLE
                } else {
                    binding.tvQuantity.gone()
                }
            }
        }
        productAdapter.registerAdapterDataObserver(adapterObserver)
        // A refresh error marks refreshOutcome so that NoResults can log a closed deep-link
        // search. A finished refresh with no items changes no state here. An append error is
        // checked last and overrides the refresh outcome with PagingError.
        lifecycleScope.launch {
            productAdapter.loadStateFlow.collectLatest { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.Error -> {
                        refreshOutcome = "error_empty_list"
                        manageStates(SearchProductStates.NoResults)
                    }
                    is LoadState.NotLoading -> {
                        if (productAdapter.itemCount > 0) {
                            manageStates(SearchProductStates.ShowProducts)
                            trackSearch()
                            // The cards shown come with the quantities the cart holds.
                            refreshProducts()
                        }
                    }
                    else -> Unit
                }
                if (loadStates.append is LoadState.Error) {
                    manageStates(SearchProductStates.PagingError)
                }
            }
        }
    }

    /**
     * Resets the per-load state first: the analytics position, the once-per-load search log and
     * refreshOutcome. The previous job is cancelled so pages from an older query cannot reach the
     * adapter after a new one starts. Without a network it shows the offline dialog and stops.
     */
    private fun launchGetData() {
        lastVisiblePosition = -1
        shouldLogSearch = true
        searchViewModel.pathCategory?.orderBy = orderBy
        refreshOutcome = "none"
        getDataJob?.cancel()
        getDataJob = lifecycleScope.launch(Dispatchers.Default) {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showNoInternetDialog()
                return@launch
            }
            val products = searchViewModel.getListData(
                requireContext(),
                getString(R.string.country_iso),
                R.string.price_per_measurement
            )
            // collectLatest drops the previous PagingData when a new one arrives. submitData
            // suspends for as long as that generation is shown. Each product comes with its cart
            // state, so that an out-of-stock one shows its similar-products button.
            products.collectLatest { pagingData ->
                productAdapter.submitData(pagingData.map { product ->
                    mapProductState(product, quantityInCart(product.itemId), false, -1, !cartFacade.hasPendingUpdates())
                })
            }
        }
    }

    /**
     * Confirming shows loading and adds on a background coroutine through addAdultProductToCart,
     * which also stores the confirmation on the cart; declining only dismisses the dialog.
     */
    private fun showAdultDialog(product: ProductModel) {
        val dialog = AdultConfirmationDialog.newInstance(
            resources.getString(R.string.dialog_is_adult_title),
            resources.getString(R.string.dialog_is_adult_body),
            resources.getString(R.string.dialog_is_adult_botton)
        ) { dialog, isConfirmed ->
            if (isConfirmed) {
                analyticsLogger.logAdultAccepted()
                dialog.dismiss()
                runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                lifecycleScope.launch(Dispatchers.Default) {
                    addAdultProductToCart(true, product)
                }
            } else {
                analyticsLogger.logAdultDeclined()
                dialog.dismiss()
            }
        }
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Creates the dialog once and reuses it; a call while it is already showing only hides the
     * loading dialog. Retry dismisses it and runs launchGetData, which brings it back if the
     * network is still missing.
     */
    private fun showNoInternetDialog() {
        val dialog = networkCheckDialog
        if (dialog == null) {
            runOnUi { loadingDialogFragment.hideLoading() }
            networkCheckDialog = NoInternetDialog.newInstance(
                resources.getString(R.string.err_no_internet_conection),
                resources.getString(R.string.btn_no_internet_connection_update_btn),
                object : NoInternetDialogCallback {
                    override fun onRetryClicked() {
                        runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                        lifecycleScope.launch {
                            networkCheckDialog?.dismiss()
                            launchGetData()
                        }
                    }
                }
            )
            runOnUi { networkCheckDialog?.showDialog(childFragmentManager) }
        } else {
            runOnUi { loadingDialogFragment.hideLoading() }
            if (!dialog.isShowing) {
                runOnUi { networkCheckDialog?.showDialog(childFragmentManager) }
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending block on this handler before posting,
     * so of several calls made before the main thread runs, only the last survives. For example,
     * manageStates(Hidden) followed at once by manageStates(ShowProducts) shows only the products.
     */
    private fun postOnMain(callback: () -> Unit) {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post { callback() }
    }

    /**
     * Logged each time it is shown; the retry button wired in initSearchView hides it.
     */
    private fun showPagingError() {
        analyticsLogger.logErrorShown(getString(R.string.error_categories_paging_text))
        postOnMain {
            binding.pagingError.errorContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Observed with the view's lifecycle, so states stop arriving after onDestroyView.
     */
    private fun observeUiStates() {
        searchViewModel.uiState.observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Needs product.items to be non-empty and the first item's price and list price to be present,
     * or the !! calls throw. A missing cart limit or available quantity becomes -2. The model goes
     * to the detail screen as JSON, and that screen's result comes back through cartResultHandler.
     */
    private fun navigateToPdp(product: Product) {
        val items = product.items!!
        val itemId = items[0].itemId ?: ""
        val description = product.description ?: ""
        val complementName = items.firstOrNull()?.complementName ?: ""
        val name = items.firstOrNull()?.name ?: ""
        val imageUrl = items.firstOrNull()?.images?.firstOrNull().toString()
        val price: Float = items.firstOrNull()!!.prices?.price!!
        val listPrice: Float = items.firstOrNull()!!.prices?.listPrice!!
        val pricePerMeasurementUnit = product.pricePerMeasurementUnit?.toDouble()
        val categoryId = product.categoryId ?: ""
        val cartLimit = product.cartLimit ?: -2
        val availableQuantity = items.firstOrNull()?.availableQuantity ?: -2
        val brand = product.brand ?: ""
        val categoryTree = product.categoryTree ?: ""
        val images: List<String> = items.firstOrNull()?.images ?: emptyList()
        val model = ProductModel(
            itemId,
            description,
            complementName,
            name,
            imageUrl,
            price,
            listPrice,
            availableQuantity,
            pricePerMeasurementUnit,
            cartLimit,
            categoryId,
            product.badges,
            skuDataMeasurementUnitUn = product.skuDataMeasurementUnitUn,
            itemsMeasurementUnit = product.itemsMeasurementUnit,
            itemsUnitMultiplier = product.itemsUnitMultiplier,
            displayPpumUnit = product.displayPpumUnit,
            calculatedPromotions = product.calculatedPromotions,
            brand = brand,
            categoryTree = categoryTree,
            firstLevelCategoryId = product.firstLevelCategoryId,
            secondLevelCategoryId = product.secondLevelCategoryId,
            itemListName = searchListName(),
            images = images,
            flagNutricional = product.flagNutricional,
            refId = product.refId
        )
        analyticsLogger.logProductSelected(
            ProductAnalytics(
                model.itemId,
                model.name,
                model.categoryTree,
                "",
                model.brand,
                model.price,
                "",
                "",
                searchListName(),
                1L,
                promotion = product.promotionForAnalytics
            )
        )
        val intent = Intent()
        intent.putExtra("com.norvilio.reg.spid35app.bundleKey.productDetailActivity", Gson().toJson(model))
        context?.let {
            intent.setClassName(it, ProductDetailRoute.className())
        }
        cartResultHandler.launch(intent)
    }

    /**
     * postValue lets this run off the main thread; the badge, the sync banner and every card are
     * brought in line with the cart.
     */
    private fun refreshCartState() {
        val count = cartFacade.getItemCount()
        searchViewModel.cartQuantity.postValue(count)
        searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
        showCartSyncBanner()
        runOnUi { refreshProducts() }
    }

    /**
     * Opened by class name; the cart screen's result code decides in cartResultHandler whether to
     * refresh the cards or reload the results.
     */
    private fun openCartActivity() {
        val intent = Intent()
        context?.let {
            intent.setClassName(it, "com.norvilio.reg.spid35app.cart.CartActivity")
        }
        cartResultHandler.launch(intent)
    }

    /**
     * Disables the cart icon and swaps the static error icon for the given animation.
     */
    private fun showAnimationError(animation: Int) {
        binding.headerSearch.cartIcon.setActive(false)
        binding.sellerError.animation.setAnimation(animation)
        binding.sellerError.animation.visibility = View.VISIBLE
        binding.sellerError.errorIcon.visibility = View.GONE
    }

    /**
     * Asks the host to navigate by broadcast; internetConnection defaults to false.
     */
    private fun navigateToHome(internetConnection: Boolean = false) {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        intent.putExtra("navigationDestination", 0)
        intent.putExtra("internetConnection", internetConnection)
        requireActivity().sendBroadcast(intent)
    }

    private fun checkErrorMessage() {}

    // Opens the keyboard once the product list stops being visible
    private fun validateVisibilityOfRecyclerViews() {
        if (!isFromDeepLink) {
            if (binding.rvProducts.visibility != View.VISIBLE) {
                waitForSearchViewToBeDisplayed()
            } else {
                lifecycleScope.launch {
                    // Polls up to four times, 500 ms apart, for the product list to stop being
                    // visible and then hands over to the focus routine; if the list stays visible,
                    // the keyboard is not opened.
                    for (i in 0..3) {
                        if (binding.rvProducts.visibility != View.VISIBLE) {
                            break
                        }
                        delay(500L)
                    }
                    if (binding.rvProducts.visibility != View.VISIBLE) {
                        waitForSearchViewToBeDisplayed()
                    }
                }
            }
        }
    }

    /**
     * Passes the item id and its two category levels; the fade transition applies to this launch.
     */
    private fun openCollectionActivity(product: Product) {
        analyticsLogger.logSimilarProductsOpened("PLP")
        val intent = Intent()
        intent.putExtra("similarProductId", product.itemId)
        intent.putExtra("similarProductCategory", product.firstLevelCategoryId)
        intent.putExtra("similarProductSubCategory", product.secondLevelCategoryId)
        intent.putExtra("layoutType", "similar_products")
        intent.setClassName(requireContext(), "com.norvilio.reg.spid35app.home.CollectionActivity")
        cartResultHandler.launch(intent)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * For each cart message whose code contains itemQuantityNotAvailable and that carries an ean,
     * every cart item with that ean gets a pending add holding its current quantity for 3000 ms
     * and loses any pending removal, so updateProduct shows that quantity meanwhile. For example,
     * item A with quantity 4 at time t becomes (A, 4, t+3000). The timer starts only if adds are
     * pending and it is idle, and the cart is returned as passed in.
     */
    private fun modifyItemQuantity(cart: CartModel): CartModel {
        val currentTime = Date()
        cart.messages?.forEach { message ->
            if (message.code.contains("itemQuantityNotAvailable")) {
                val ean = message.fields?.ean
                if (ean != null) {
                    cart.items?.forEach { cartItem ->
                        if (cartItem.ean == ean) {
                            scheduledAddToCart?.put(
                                cartItem.id,
                                PendingCartItem(cartItem.id, cartItem.quantity, currentTime.time + 3000L)
                            )
                            scheduledRemoveFromCart?.remove(cartItem.id)
                        }
                    }
                }
            }
        }
        if (!scheduledAddToCart.isNullOrEmpty() && !cartDeprecationTimer.isRunning) {
            cartDeprecationTimer.start()
        }
        return cart
    }

    /**
     * Re-maps every loaded card against the cart, so the cost grows with the number of loaded
     * items.
     */
    private fun refreshProducts() {
        val itemCount = productAdapter.itemCount
        for (index in 0 until itemCount) {
            updateProduct(index)
        }
    }

    /**
     * Acts only when isAdult is true, storing the confirmation on the cart before the add; the
     * loading dialog is hidden either way.
     */
    private fun addAdultProductToCart(isAdult: Boolean, productModel: ProductModel) {
        if (isAdult) {
            cartFacade.setAdultConfirmed(true)
            cartFacade.addProduct(
                ProductAddedModel(
                    productId = productModel.itemId,
                    productName = productModel.name,
                    productImg = productModel.imageUrl,
                    productPrice = productModel.price,
                    productOldPrice = productModel.listPrice,
                    position = productModel.adapterPosition,
                    productCategories = productModel.productCategories,
                    brand = productModel.brand,
                    categoryTree = productModel.categoryTree
                ),
                itemListName = searchListName()
            )
            runOnUi { updateProduct(productModel.adapterPosition) }
        }
        runOnUi { loadingDialogFragment.hideLoading() }
    }

    private fun hideCartSyncBanner() {
        runOnUi {
            loadingDialogFragment.hideLoading()
            binding.cartSyncBanner.hide()
        }
    }

    /**
     * Logs the error and shows the cart error dialog on the UI thread with fixed texts and the
     * caller's retry action.
     */
    private fun showCartFailMessage(message: String? = null, retry: () -> Unit) {
        analyticsLogger.logErrorShown(getString(R.string.cart_fail_message))
        runOnUi {
            loadingDialogFragment.hideLoading()
            showCartErrorDialog(
                getString(R.string.cart_fail_message),
                getString(R.string.cart_fail_message_first_btn),
                getString(R.string.cart_fail_message_second_btn),
                retry
            )
        }
    }

    /**
     * Logs a general error and shows message in a dialog with a fixed title and button.
     */
    private fun showGeneralErrorMessage(message: String) {
        analyticsLogger.logErrorShown(getString(R.string.err_key_general))
        runOnUi { loadingDialogFragment.hideLoading() }
        showGeneralErrorDialog(
            getString(R.string.err_key_general),
            getString(R.string.err_key_register_general_btn),
            message
        )
    }

    /**
     * Enables the cart for other screens by broadcast, resets the search box, and shows delivery
     * info and the search view in place of the seller error.
     */
    private fun onSellerCoverageAvailable() {
        runOnUi { loadingDialogFragment.hideLoading() }
        notifyCartStateChanged(true)
        resetSearchView()
        binding.headerSearch.cartIcon.setActive(true)
        showDeliveryInfo()
        binding.searchView.visibility = View.VISIBLE
        binding.sellerError.root.visibility = View.GONE
    }

    /**
     * No coverage uses the static icon; high demand and out-of-time-range use animations, and any
     * other state falls back to the high-demand text and animation. In every case the cart is
     * disabled by broadcast and the search view is hidden.
     */
    private fun showSellerError(searchFlowState: SearchUiState) {
        runOnUi { loadingDialogFragment.hideLoading() }
        notifyCartStateChanged(false)
        val errorMessage: String
        if (searchFlowState is NoSellerCoverage) {
            binding.headerSearch.cartIcon.setActive(false)
            binding.sellerError.animation.visibility = View.GONE
            binding.sellerError.errorIcon.visibility = View.VISIBLE
            errorMessage = resources.getString(R.string.seller_coverage_error_msg)
        } else if (searchFlowState is SellerHighDemand) {
            showAnimationError(R.raw.bolsa_11)
            errorMessage = resources.getString(R.string.seller_high_demand_error)
        } else if (searchFlowState is SellerOutOfTimeRange) {
            showAnimationError(R.raw.bolsa_7)
            errorMessage = resources.getString(R.string.seller_out_of_time_range_error)
        } else {
            showAnimationError(R.raw.bolsa_11)
            errorMessage = resources.getString(R.string.seller_high_demand_error)
        }
        binding.headerSearch.orderStateLabel.visibility = View.GONE
        binding.headerSearch.tvDeliveryWindow.gone()
        binding.searchView.visibility = View.INVISIBLE
        binding.sellerError.errorText.text = errorMessage
        binding.sellerError.root.visibility = View.VISIBLE
        binding.sellerError.animation.playAnimation()
    }

    /**
     * A quantity of -1 is ignored. Otherwise any pending add for the item is dropped and, if no
     * removal is pending for it, one is recorded with the cart's current quantity, the new
     * quantity and a 3000 ms expiry; an existing entry keeps its first expiry. For example, item A
     * holding 2 in the cart and reported as 1 at time t becomes (A, 2, t+3000, 1). The timer
     * starts if idle.
     */
    private fun onProductQuantityChanged(itemId: String, quantity: Int) {
        if (quantity != -1) {
            scheduledAddToCart?.remove(itemId)
            val pendingRemovals = scheduledRemoveFromCart
            if (pendingRemovals != null && pendingRemovals[itemId] == null) {
                val cartQuantity = cartFacade.getQuantityFor(itemId)
                val expiresTime = 3000L + Date().time
                pendingRemovals[itemId] = PendingCartItem(itemId, cartQuantity, expiresTime, quantity)
            }
            if (!cartDeprecationTimer.isRunning) {
                cartDeprecationTimer.start()
            }
        }
    }

    /**
     * The add proceeds only while cartLimit is greater than the observed cart quantity, a missing
     * value counting as 0: with a limit of 30, a count of 29 continues and 30 takes the else
     * branch, which hides the sync banner and redraws the card for quantity or limit views. The
     * restriction check runs on a background coroutine, and each failure response maps to an
     * in-screen error, the offline dialog or the address selector.
     */
    private fun onShowcaseAddProductClicked(product: ProductModel) {
        if (cartFacade.isSessionActive()) {
            val cartLimit = cartFacade.cartLimit()
            if (cartLimit > (searchViewModel.cartQuantity.value ?: 0)) {
                if (!cartFacade.isAdultConfirmed() || !cartFacade.isAdultConfirmed()) {
                    runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
                }
                lifecycleScope.launch(Dispatchers.Default) {
                    val response = cartFacade.checkAdultRestriction(product.categoryId)
                    if (response is CartResponse.IsAdultGeneralResponse.Success) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        if (response.isAdult!!) {
                            addToCartWithModel(product)
                        } else {
                            showAdultDialog(product)
                        }
                    } else if (response is CartResponse.IsAdultGeneralResponse.CategoriesFailure) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        showCategoriesError()
                    } else if (response is CartResponse.IsAdultGeneralResponse.IsAdultFailure) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        showAdultError()
                    } else if (response is CartResponse.IsAdultGeneralResponse.CategoriesServerError) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        showCategoriesError()
                    } else if (response is CartResponse.IsAdultGeneralResponse.IsAdultServerError) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        showAdultError()
                    } else if (response is CartResponse.IsAdultGeneralResponse.NoInternet) {
                        showNoInternetDialog()
                    } else if (response is CartResponse.IsAdultGeneralResponse.IsAdultUnknownError) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        showAdultError()
                    } else if (response is CartResponse.IsAdultGeneralResponse.AddressRequired) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        this@SearchFragment.openAddressSelector()
                    } else if (response is CartResponse.IsAdultGeneralResponse.NotRequired) {
                        runOnUi { loadingDialogFragment.hideLoading() }
                        addToCartWithModel(product)
                    }
                }
            } else {
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    hideCartSyncBanner()
                    if (product.productViewType is ProductViewType.ItemQuantityViewType ||
                        product.productViewType is ProductViewType.CartLimitViewType
                    ) {
                        onProductQuantityChanged(product.itemId, product.adapterPosition)
                        updateProduct(product.adapterPosition)
                    }
                }
            }
        } else {
            runOnUi { loadingDialogFragment.hideLoading() }
            showLoginRequiredMessage(getString(R.string.cart_login_to_add_items))
        }
    }

    private fun dispatchIntent(searchUserIntent: SearchUserIntent) {
        searchViewModel.handleUserIntent(searchUserIntent)
    }

    /**
     * Observed from the view model's cartQuantity, which cart events update through postValue.
     */
    private fun renderCartQuantity(quantity: Int) {
        binding.headerSearch.cartIcon.setAppearance(quantity)
    }

    /**
     * Adds the product, then attaches its limit, stock, category, badge and unit data to the cart
     * entry for that item id, and redraws the card at the product's adapter position.
     */
    private fun addToCartWithModel(productModel: ProductModel) {
        cartFacade.addProduct(
            ProductAddedModel(
                productId = productModel.itemId,
                productName = productModel.name,
                productImg = productModel.imageUrl,
                productPrice = productModel.price,
                productOldPrice = productModel.listPrice,
                position = productModel.adapterPosition,
                productCategories = productModel.productCategories,
                brand = productModel.brand,
                categoryTree = productModel.categoryTree
            ),
            itemListName = searchListName()
        )
        cartFacade.updateProductExtra(
            productModel.itemId,
            ProductDataExtra(
                cartLimit = productModel.cartLimit,
                availableQuantity = productModel.availableQuantity,
                categoryId = productModel.categoryId,
                badges = productModel.badges,
                skuDataMeasurementUnitUn = productModel.skuDataMeasurementUnitUn,
                itemsMeasurementUnit = productModel.itemsMeasurementUnit,
                itemsUnitMultiplier = productModel.itemsUnitMultiplier
            )
        )
        runOnUi { updateProduct(productModel.adapterPosition) }
    }

    /**
     * Only queues the entry; flushAnalytics sends the batch. The currency code is derived from the
     * country resource.
     */
    private fun trackProductViewed(product: Product, position: Int) {
        val country = requireContext().resources.getString(R.string.country_iso)
        val model = product.toProductModel()
        analyticsList.add(
            ProductAnalytics(
                model.itemId,
                model.name,
                model.categoryTree,
                "",
                model.brand,
                model.price,
                PriceFormatter().currencyCode(country),
                "",
                searchListName(),
                0L,
                position,
                product.promotionForAnalytics
            )
        )
    }

    private fun restartSearchTimer() {
        searchDebounceTimer.cancel()
        searchDebounceTimer.start()
    }

    /**
     * Keys are collected first and removed after the loop, because removing from a HashMap while
     * iterating it throws ConcurrentModificationException. An entry expires once now passes its
     * expiresTime: one recorded with expiry 13000 ms survives a tick at 13000 and goes at the
     * next, 14000. Expired items not loaded in the adapter are dropped without a redraw.
     */
    private fun refreshProductInfo() {
        val now = Date()
        val expiredAdds = ArrayList<String>()
        val expiredRemoves = ArrayList<String>()
        scheduledAddToCart?.let {
            for ((key, pendingItem) in it) {
                if (now.time > pendingItem.expiresTime) {
                    expiredAdds.add(key)
                }
            }
        }
        for (key in expiredAdds) {
            scheduledAddToCart?.remove(key)
            val index = findProductPosition(key)
            if (index != -1) {
                updateProduct(index)
            }
        }
        scheduledRemoveFromCart?.let {
            for ((key, pendingItem) in it) {
                if (now.time > pendingItem.expiresTime) {
                    expiredRemoves.add(key)
                }
            }
        }
        for (key in expiredRemoves) {
            scheduledRemoveFromCart?.remove(key)
            val index = findProductPosition(key)
            if (index != -1) {
                updateProduct(index)
            }
        }
    }

    /**
     * Marks the search as external so the coming text change does not show suggestions, then hides
     * the results and shows loading; the text is set and submitted in a block posted to the field.
     */
    private fun searchExternalText(text: String) {
        isExternalSearch = true
        postOnMain {
            manageStates(SearchProductStates.Hidden)
            runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
        }
        searchView?.let { editText ->
            // Submits the text as if the user pressed enter
            editText.post {
                editText.setText(text)
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            }
        }
    }

    /**
     * Acts only while the cart has pending updates, refreshing every card so they reflect that
     * state.
     */
    private fun showCartSyncBanner() {
        if (cartFacade.hasPendingUpdates()) {
            runOnUi {
                binding.cartSyncBanner.show()
                refreshProducts()
            }
        }
    }

    private fun trackSearch() {
        if (shouldLogSearch) {
            analyticsLogger.logSearch(trackingId)
        }
        shouldLogSearch = false
    }

    /**
     * Broadcast to other screens; sent false with every seller error and true when coverage is
     * available.
     */
    private fun notifyCartStateChanged(enabled: Boolean) {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
        intent.putExtra("com.norvilio.reg.spid35app.extra.cartEnable", enabled)
        requireContext().sendBroadcast(intent)
    }

    /**
     * Called when a sync finishes; nothing changes while updates are still pending.
     */
    private fun hideCartSyncBannerIfNeeded() {
        if (!cartFacade.hasPendingUpdates()) {
            hideCartSyncBanner()
            refreshProducts()
        }
    }

    private fun flushAnalytics() {
        if (analyticsList.isNotEmpty()) {
            analyticsLogger.logProductListViewed(analyticsList, searchListName())
            analyticsList.clear()
        }
    }

    /**
     * Stops the pending-update timer and clears the search before leaving. Screens opened from
     * home go back; after arriving from offers the flag is cleared and navigateTo(3) is used;
     * otherwise the screen closes.
     */
    override fun onBackPressed() {
        cartDeprecationTimer.cancel()
        loadingDialogFragment.hideLoading()
        searchView?.text?.clear()
        manageStates(SearchProductStates.Hidden)
        if (isOpenedFromHome()) {
            navigateBack()
        } else if (isFromOffers) {
            isFromOffers = false
            navigateTo(3)
        } else {
            closeScreen()
        }
    }

    /**
     * Destination 6 only resets the box, showing history with the keyboard when showKeyboard is
     * set and hiding the results otherwise, and returns before orderBy or the search text are
     * read. Any other broadcast updates orderBy and, when searchText is present, runs it as an
     * external search; an empty or absent searchText sets isRetrySearchWithoutObservers.
     */
    override fun onSearchBroadcast(context: Context, intent: Intent) {
        super.onSearchBroadcast(context, intent)
        val extras = intent.extras
        if (extras != null) {
            if (extras.getInt("navigationDestination", 0) == 6) {
                searchView?.text?.clear()
                loadSuggestions("")
                if (extras.getBoolean("showKeyboard", false)) {
                    manageStates(SearchProductStates.ShowSuggestions)
                    isFromBanner = false
                    waitForSearchViewToBeDisplayed()
                } else {
                    manageStates(SearchProductStates.Hidden)
                }
                return
            }
            orderBy = extras.getString("orderBy", null)
            searchViewModel.pathCategory?.orderBy = orderBy
            val searchText = extras.getString("searchText")
            isRetrySearchWithoutObservers = searchText.isNullOrEmpty()
            isFromBanner = extras.getBoolean("isFromBanner", false)
            if (searchText != null) {
                hideKeyboard()
                searchExternalText(searchText)
            }
        }
    }

    /**
     * isFromOffers is true only for origin 3 with destination 2. Leaving the search destination
     * cancels a pending keyboard focus attempt. The back button shows only when opened from home
     * or from offers, and the isInitialized check covers broadcasts arriving before the view
     * exists.
     */
    override fun onNavigationBroadcast(context: Context, intent: Intent) {
        super.onNavigationBroadcast(context, intent)
        val navigationOrigin = intent.getIntExtra("navigationOrigin", 0)
        val isOffersDestination = intent.getIntExtra("navigationDestination", 0) == 2
        val isSearchDestination = intent.getBooleanExtra("isSearchDestination", false)
        isFromOffers = navigationOrigin == 3 && isOffersDestination
        if (!isSearchDestination) {
            searchFocusJob?.cancel()
        }
        if (::binding.isInitialized) {
            binding.headerSearch.ibBackButton.visibility =
                if (!isOpenedFromHome() && !isFromOffers) View.GONE else View.VISIBLE
        }
    }

    /**
     * Every change goes through postOnMain, so only the last state requested before the main
     * thread runs takes effect; Hidden also hides the count at once, outside the post. NoResults
     * picks the deep-link message or the general one and logs the empty search with trackingId; on
     * a deep link it also logs the closed search, but only after a failed refresh.
     */
    fun manageStates(searchProductStates: SearchProductStates) {
        runOnUi { loadingDialogFragment.hideLoading() }
        AppLog.log("SearchFragment - manageSates: $searchProductStates")
        runOnUi { loadingDialogFragment.hideLoading() }
        if (searchProductStates is SearchProductStates.Hidden) {
            postOnMain {
                binding.rvSuggestions.visibility = View.INVISIBLE
                binding.rvProducts.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
                hideInScreenError()
                hidePagingError()
            }
            binding.tvQuantity.visibility = View.GONE
        } else if (searchProductStates is SearchProductStates.ShowSuggestions) {
            postOnMain {
                binding.rvSuggestions.visibility = View.VISIBLE
                binding.rvProducts.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
                hideInScreenError()
                hidePagingError()
            }
        } else if (searchProductStates is SearchProductStates.ShowProducts) {
            postOnMain {
                binding.rvProducts.visibility = View.VISIBLE
                binding.rvSuggestions.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.VISIBLE
                hideInScreenError()
                hidePagingError()
            }
        } else if (searchProductStates is SearchProductStates.PagingError) {
            postOnMain {
                showPagingError()
                hideInScreenError()
                binding.rvSuggestions.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
            }
        } else if (searchProductStates is SearchProductStates.NoResults) {
            postOnMain {
                binding.rvSuggestions.visibility = View.INVISIBLE
                binding.rvProducts.visibility = View.INVISIBLE
                binding.tvQuantity.visibility = View.GONE
                hidePagingError()
                if (isFromDeepLink) {
                    showMessageDeepLinkFailed()
                    if (refreshOutcome == "error_empty_list") {
                        trackDeepLinkSearch(false)
                    }
                } else {
                    showGeneralError()
                }
                analyticsLogger.logSearchWithoutResults(trackingId)
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Recomputes a card from the cart quantity, whether a removal is pending, a pending add's
     * quantity (-1 when none) and whether the cart has no pending updates, then writes the result
     * into the peeked item in place. The payload carries the old and new bar state, so
     * RecyclerView hands it to a partial bind instead of a full rebind. Positions at or past the
     * item count are ignored.
     */
    fun updateProduct(position: Int) {
        runOnUi {
            if (productAdapter.itemCount > 0 && position < productAdapter.itemCount) {
                val product = productAdapter.peek(position)
                if (product != null) {
                    val cartQuantity = quantityInCart(product.itemId)
                    val isPendingRemoval = scheduledRemoveFromCart?.containsKey(product.itemId) ?: false
                    val pendingQuantity = scheduledAddToCart?.get(product.itemId)?.cartQuantity ?: -1
                    val updatedProduct = mapProductState(
                        product,
                        cartQuantity,
                        isPendingRemoval,
                        pendingQuantity,
                        !cartFacade.hasPendingUpdates()
                    )
                    val previousBarData = product.productBarState
                    product.quantity = updatedProduct.quantity
                    product.productBarState = updatedProduct.productBarState
                    product.productViewType = updatedProduct.productViewType
                    val payload = ProductStateChange(previousBarData, updatedProduct.productBarState)
                    productAdapter.notifyItemChanged(position, payload)
                }
            }
        }
    }

    /**
     * Hands the header's order label and delivery window to the base class's order status updates,
     * which onResume starts and onPause stops.
     */
    override fun setupOrderStatusViews() {
        setOrderStatusLabel(binding.headerSearch.orderStateLabel)
        observeOrderStatus(binding.headerSearch.orderStateLabel)
        setDeliveryWindowView(binding.headerSearch.tvDeliveryWindow)
    }

    /**
     * Injection here precedes every use of analyticsLogger and loadingDialogFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        registerCartReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Receivers are unregistered only here, so they outlive the view between onDestroyView and
     * onDestroy.
     */
    override fun onDestroy() {
        unregisterReceivers()
        super.onDestroy()
    }

    override fun onDestroyView() {
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    /**
     * Removing this as the item filter stops cart event delivery, so matches runs only while the
     * fragment is resumed. Products seen but not yet logged are flushed, and
     * isRetrySearchWithoutObservers is reset so the next resume clears orderBy unless a new search
     * sets it.
     */
    override fun onPause() {
        super.onPause()
        cartFacade.removeItemFilter(this)
        stopOrderStatusUpdates()
        hideKeyboard()
        hideInScreenError()
        isRetrySearchWithoutObservers = true
        trackVisibleProducts()
    }

    /**
     * Starts with empty pending maps, discarding entries from before the pause, and registers for
     * cart events before re-reading the cart. On the first resume hasResumedBefore is still false,
     * so orderBy stays as onViewCreated set it; on later resumes it is cleared, or reloaded from
     * the arguments when the last search came with text. The timer starts even with nothing
     * pending, in which case it stops after one run.
     */
    override fun onResume() {
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        scheduledAddToCart = HashMap()
        scheduledRemoveFromCart = HashMap()
        cartFacade.setItemFilter(this)
        if (cartFacade.getCart() != null) {
            refreshCartState()
        }
        requestCoverageCheck()
        analyticsLogger.logScreenView("PLP Search", this.javaClass.simpleName)
        super.onResume()
        startOrderStatusUpdates()
        if (!instanceStateSaved) {
            registerCartReceiver()
            showInitialSuggestions()
        }
        if (hasResumedBefore) {
            orderBy = null
            if (isRetrySearchWithoutObservers) {
                orderBy = null
            } else {
                arguments?.let {
                    orderBy = it.getString("orderBy")
                }
            }
            isFirstResume = false
        }
        if (isFirstResume) {
            isFirstResume = false
            hasResumedBefore = true
        }
        initProductsToolbar()
        searchViewModel.pathCategory?.orderBy = orderBy
        cartDeprecationTimer.start()
        validateVisibilityOfRecyclerViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
    }

    /**
     * Order matters: initSearchView wires listeners that use productAdapter, which exists only
     * after initRecyclerView a few steps later. The deep-link flag is read once and reset on the
     * facade. Arguments come from the grandparent fragment; when they carry searchText, it runs as
     * an external search with their orderBy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiStates()
        initSearchView()
        setupScreenNotification()
        hideProductLists()
        observeCartQuantity()
        setupCartButton()
        initObservers()
        initProductsToolbar()
        binding.headerSearch.tvTitleStatusBar.text = resources.getString(R.string.menu_search)
        setupHeader()
        initRecyclerView()
        registerNavigationReceiver()
        isFromDeepLink = cartFacade.isFromDeepLink()
        cartFacade.setFromDeepLink(false)
        isFromBanner = parentFragment?.parentFragment?.arguments?.getBoolean("isFromBanner", false) as Boolean
        isFromOffers = parentFragment?.parentFragment?.arguments?.getBoolean("isFromOffers", false) as Boolean
        binding.headerSearch.ibBackButton.visibility =
            if (!isOpenedFromHome() && !isFromOffers) View.GONE else View.VISIBLE
        if (parentFragment?.parentFragment?.arguments?.containsKey("searchText") == true) {
            orderBy = null
            if (parentFragment?.parentFragment?.arguments?.containsKey("orderBy") == true) {
                orderBy = parentFragment?.parentFragment?.arguments?.getString("orderBy", null)
            }
            val searchText: CharSequence? = parentFragment?.parentFragment?.arguments?.getString("searchText", "")
            isRetrySearchWithoutObservers = searchText.isNullOrEmpty()
            searchViewModel.pathCategory?.orderBy = orderBy
            val text = parentFragment?.parentFragment?.arguments?.getString("searchText", "")
            searchExternalText(text ?: " ")
        } else {
            isRetrySearchWithoutObservers = true
        }
    }

    /**
     * Opens address selection with this fragment as the handler and the parent fragment manager.
     */
    fun AddressSelectionHandler.openAddressSelector() {
        this.openAddressSelection(this, requireContext(), parentFragmentManager)
    }

    /**
     * Returns true for every event. Cart and item failures show the cart error dialog, whose retry
     * re-reads the cart with notifyChanges; creation, load, deletion, add, update and sync events
     * post the new item count and label, and most of them redraw all cards. Item.Updated first
     * records quantities the cart reported as unavailable and needs a loaded cart, since getCart()
     * is forced with !!. The four NoInternet variants share the offline dialog, and other types
     * are ignored.
     */
    override fun matches(listenerType: CartListenerType): Boolean {
        when (listenerType) {
            is CartListenerType.Cart.CreateError -> {
                showCartFailMessage(listenerType.message) {
                    cartFacade.refreshCart(notifyChanges = true)
                }
            }
            is CartListenerType.Cart.GetError -> {
                showCartFailMessage(listenerType.message) {
                    cartFacade.refreshCart(notifyChanges = true)
                }
            }
            is CartListenerType.Cart.Created -> {
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    refreshProducts()
                }
            }
            is CartListenerType.Cart.Loaded -> {
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    refreshProducts()
                }
            }
            is CartListenerType.Cart.Deleted -> {
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                runOnUi {
                    loadingDialogFragment.hideLoading()
                    refreshProducts()
                }
            }
            is CartListenerType.Item.AddError -> {
                showCartFailMessage(listenerType.message) {
                    cartFacade.refreshCart(notifyChanges = true)
                }
            }
            is CartListenerType.Item.UpdateError -> {
                showCartFailMessage(listenerType.message) {
                    cartFacade.refreshCart(notifyChanges = true)
                }
            }
            is CartListenerType.Item.RemoveError -> {
                showCartFailMessage(listenerType.message) {
                    cartFacade.refreshCart(notifyChanges = true)
                }
            }
            CartListenerType.Item.UnknownError -> {
                showCartFailMessage(retry = {
                    cartFacade.refreshCart(notifyChanges = true)
                })
            }
            is CartListenerType.Item.LimitError -> {
                showCartFailMessage(listenerType.message) {
                    cartFacade.refreshCart(notifyChanges = true)
                }
            }
            CartListenerType.Item.Added -> {
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                showCartSyncBanner()
                runOnUi { refreshProducts() }
            }
            CartListenerType.Item.Updated -> {
                val cart = cartFacade.getCart()!!
                modifyItemQuantity(cart)
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                showCartSyncBanner()
                runOnUi { refreshProducts() }
            }
            CartListenerType.Sync.Finished -> {
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                hideCartSyncBannerIfNeeded()
            }
            CartListenerType.Sync.Started -> {
                val count = cartFacade.getItemCount()
                searchViewModel.cartQuantity.postValue(count)
                searchViewModel.cartQuantityLabel.postValue(searchViewModel.formatCartQuantity(count))
                showCartSyncBanner()
            }
            is CartListenerType.Sync.QuantityChanged -> {
                onProductQuantityChanged(listenerType.itemId, listenerType.quantity)
            }
            CartListenerType.Cart.NoInternet -> showNoInternetDialog()
            CartListenerType.Coupon.NoInternet -> showNoInternetDialog()
            CartListenerType.Order.NoInternet -> showNoInternetDialog()
            CartListenerType.Item.NoInternet -> showNoInternetDialog()
            else -> Unit
        }
        return true
    }

    /**
     * Idle changes nothing, and Success calls only checkErrorMessage; each other state maps to one
     * action. Loading only shows the loading dialog, which the next error, state change or
     * manageStates call hides, and the three seller failures share showSellerError.
     */
    fun renderUiStates(uiState: SearchUiState) {
        if (uiState !is SearchUiState.Idle) {
            if (uiState is SearchUiState.Loading) {
                runOnUi { loadingDialogFragment.showLoading(childFragmentManager) }
            } else if (uiState is SearchUiState.GeneralError) {
                showGeneralErrorMessage(uiState.message)
            } else if (uiState is SearchUiState.NavigateToProductDetail) {
                navigateToPdp(uiState.product)
            } else if (uiState is SearchUiState.NavigateToSimilarProducts) {
                openCollectionActivity(uiState.product)
            } else if (uiState is SearchUiState.Success) {
                checkErrorMessage()
            } else if (uiState is SearchUiState.NavigateBack) {
                onBackPressed()
            } else if (uiState is SellerCoverageAvailable) {
                onSellerCoverageAvailable()
            } else if (uiState is NoSellerCoverage) {
                showSellerError(uiState)
            } else if (uiState is SellerHighDemand) {
                showSellerError(uiState)
            } else if (uiState is SellerOutOfTimeRange) {
                showSellerError(uiState)
            } else if (uiState is SearchUiState.ShowSuggestions) {
                loadSuggestions("")
            } else if (uiState is SearchUiState.ShowRecentSearches) {
                showRecentSearches()
            } else if (uiState is SearchUiState.RequestAddress) {
                showAddressSelection(this, requireContext(), requireActivity())
            } else if (uiState is SearchUiState.NoInternet) {
                showNoInternetDialog()
            }
        }
    }

    /**
     * Forwards the selection to the view model as an AddressChanged intent.
     */
    override fun AddressSelectionHandler.onAddressSelected() {
        searchViewModel.handleUserIntent(SearchUserIntent.AddressChanged)
    }
}
