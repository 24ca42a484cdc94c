/*
 * Backs a product detail screen: it loads or receives a product, formats its prices and
 * promotions, and keeps its quantity and view type in step with a shared cart facade. Screen
 * intents enter through onIntent. They are turned into product intents and sent by onUserIntent to
 * private handlers, which write to MutableLiveData fields the screen observes, mostly with
 * postValue so they can run on IO coroutines. The cart calls back through matches, which is
 * registered in init and removed in onCleared, and those events refresh the unit count, the
 * promise message and the product view. Two maps track items waiting on the cart or reported
 * unavailable; they stay null until setFromDynamicLink runs, and a countdown timer drops their
 * entries once they expire.
 */
package productdetail.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.cart.api.CartFacade
import app.cart.api.CartMapper
import app.cart.api.ProductFilter
import app.cart.response.CartResponse
import pricing.PriceFormatter
import app.intent.IntentProcessor
import app.intent.product.ProductIntent
import app.product.ProductAction
import app.result.ProcessResult
import app.result.ProductFailure
import app.result.ProductSuccess
import app.trace.TraceLogger
import productview.PpumFormatter
import productview.ProductViewType
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType as CartEvent
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.CartErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import productdetail.processor.ProductDetailProcessor
import promise.PendingCartItem
import promise.PromiseDisplayHost
import promise.PromiseTimer
import productevents.ProductDetailUiEvent
import productintents.ProductDetailIntent
import promotion.util.filterPromotions
import ui.state.CartUiState
import java.util.Date
import javax.inject.Inject

/**
 * ViewModel for Product Detail Page.
 */
class ProductDetailViewModel @Inject constructor(
    private val processor: ProductDetailProcessor,
    private val commonCart: CartFacade
) : ViewModel(), ProductFilter,
    IntentProcessor<ProcessResult>,
    PromiseDisplayHost {

    // State
    private val stateLive = MutableLiveData<CartUiState>()
    private val intents = Channel<ProductIntent>()

    // Mutable LiveData
    private val quantityMutable: MutableLiveData<Int> = MutableLiveData(-1)
    private val productMutable = MutableLiveData<ProductModel?>()
    private val loadingMutable = MutableLiveData(false)
    private val pricesUpdatedBannerMutable = MutableLiveData(false)
    private val addingProgressMutable = MutableLiveData(false)
    /**
     * The first value says whether the adult confirmation dialog shows and the second is the
     * product it is for; hideAdultDialog resets the pair to false and null.
     */
    private val adultDialogMutable = MutableLiveData<Pair<Boolean, ProductModel?>>(Pair(false, null))
    /**
     * Cart error notice: NONE means no notice is shown, and decideAddToCart sets ADULT or CATEGORY
     * when a check fails.
     */
    private val notificationMutable = MutableLiveData(CartErrorType.NONE)
    private val loginRequiredMutable = MutableLiveData(false)
    private val promiseMessageLive = MutableLiveData<PromiseDisplayHost.DisplayPromise>()

    /**
     * Promise tiers from loadPromiseTable. getCurrentPromise picks the first tier whose from..to
     * range holds the cart's unit count, and an empty list means no tier is ever shown.
     */
    override var promises: List<Promise> = emptyList()

    // Public LiveData
    fun getQuantityLive(): LiveData<Int> = quantityLive
    fun getProductLive() = productLive
    fun getLoadingLive() = loadingLive
    fun getAdultDialog() = adultDialogLive
    fun getNotificationLive() = notificationLive
    fun getLoginRequiredLive() = loginRequiredLive
    fun getPromiseMessageLive() = promiseMessageExposed
    fun getPricesUpdatedBannerLive() = pricesUpdatedBannerLive
    fun getAddingProgressLive() = addingProgressLive

    private val productLive: LiveData<ProductModel?> = productMutable
    private val loadingLive: LiveData<Boolean> = loadingMutable
    private val pricesUpdatedBannerLive: LiveData<Boolean> = pricesUpdatedBannerMutable
    private val adultDialogLive: LiveData<Pair<Boolean, ProductModel?>> = adultDialogMutable
    private val notificationLive: LiveData<CartErrorType> = notificationMutable
    private val loginRequiredLive: LiveData<Boolean> = loginRequiredMutable
    private val promiseMessageExposed: LiveData<PromiseDisplayHost.DisplayPromise> = promiseMessageLive

    private val addingProgressLive: LiveData<Boolean> = addingProgressMutable
    /**
     * Overrides the host's state holder with the same LiveData that uiEvent maps.
     */
    override val stateLiveData: MutableLiveData<CartUiState> get() = stateLive

    private val quantityLive: LiveData<Int> = quantityMutable

    // What the screen reads, over the live data above.
    val product: LiveData<ProductModel?> get() = productLive
    val cartItemsCount: LiveData<Int> get() = quantityLive
    val isBannerVisible: LiveData<Boolean> get() = pricesUpdatedBannerLive
    val snackbarMessage: LiveData<PromiseDisplayHost.DisplayPromise> get() = promiseMessageExposed
    val adultConfirmation: LiveData<Pair<Boolean, ProductModel?>> get() = adultDialogLive
    val cartError: LiveData<CartErrorType> get() = notificationLive
    val loginRequired: LiveData<Boolean> get() = loginRequiredLive
    /**
     * cartEmpty exposes the loading flag, which decideAddToCart sets and ClearCartIntent and cart
     * events clear; isLoading exposes the adding-progress flag.
     */
    val cartEmpty: LiveData<Boolean> get() = loadingLive
    val isLoading: LiveData<Boolean> get() = addingProgressLive

    /**
     * The state as the screen's one-time events: a fetched product is loaded, an empty or failed
     * fetch is not found, a cleared cart check goes to the cart, a selected product is shared.
     * Any other state is no event.
     */
    val uiEvent: LiveData<ProductDetailUiEvent?> = stateLive.map { state ->
        when (state) {
            is CartUiState.ProductFetchedState -> ProductDetailUiEvent.ProductLoaded
            is CartUiState.Empty, is CartUiState.GeneralErrorState -> ProductDetailUiEvent.ProductNotFound
            is CartUiState.Cleared -> ProductDetailUiEvent.GoToCart
            is CartUiState.ProductSelectedState -> ProductDetailUiEvent.ShareProduct(state.product)
            else -> null
        }
    }

    /**
     * Carries out a screen intent through the product intent it stands for.
     */
    fun onIntent(intent: ProductDetailIntent) {
        // Each screen intent maps to exactly one product intent, and the pairing follows the code
        // below, not matching names. For example, CartClicked runs checkoutOrLogin through
        // DismissIntent, and DismissCartEmptyDialog clears the loading flag through
        // ClearCartIntent.
        onUserIntent(
            when (intent) {
                is ProductDetailIntent.SetFromDynamicLink -> ProductIntent.GetInitialCartValueUiIntent(intent.isFromDynamicLink)
                is ProductDetailIntent.LoadFromProduct -> ProductIntent.GetInitialProductParamsUiIntent(
                    intent.product, intent.country, intent.context, intent.ppumStringResource
                )
                is ProductDetailIntent.LoadFromSku -> ProductIntent.GetProductFromWsUiIntent(
                    intent.sku, intent.country, intent.context, intent.ppumStringResource
                )
                is ProductDetailIntent.ConsumeEvent -> ProductIntent.RefreshCartIntent
                is ProductDetailIntent.CartClicked -> ProductIntent.DismissIntent
                is ProductDetailIntent.RequestShare -> ProductIntent.ProductLoadedIntent(intent.product)
                is ProductDetailIntent.AddItem -> ProductIntent.AddToCartUiIntent(intent.product)
                is ProductDetailIntent.RemoveItem -> ProductIntent.RemoveFromCartUiIntent(intent.product)
                is ProductDetailIntent.DismissBanner -> ProductIntent.ResetProductIntent
                is ProductDetailIntent.DismissAdultDialog -> ProductIntent.CheckoutIntent
                is ProductDetailIntent.ConfirmAdult -> ProductIntent.OnIsAdultDialogButtonClickedUiIntent(intent.isAdult, intent.product)
                is ProductDetailIntent.DismissCartError -> ProductIntent.OpenCartIntent
                is ProductDetailIntent.DismissLoginDialog -> ProductIntent.ContinueShoppingIntent
                is ProductDetailIntent.DismissCartEmptyDialog -> ProductIntent.ClearCartIntent
            }
        )
    }

    // Core Logic
    override fun onUserIntent(userIntent: ProductIntent) {
        // onIntent never produces RetryIntent or ShowAdultDialogIntent, so those two arrive here
        // only through direct calls to onUserIntent.
        when (userIntent) {
            is ProductIntent.GetProductFromWsUiIntent -> {
                loadProductFromWs(
                    userIntent.sku,
                    userIntent.country,
                    userIntent.context,
                    userIntent.ppumStringResource
                )
            }
            is ProductIntent.RetryIntent -> refreshCart()
            is ProductIntent.GetInitialProductParamsUiIntent -> addToCart(
                userIntent.productModel,
                userIntent.country,
                userIntent.context,
                userIntent.ppumStringResource
            )
            is ProductIntent.GetInitialCartValueUiIntent -> setFromDynamicLink(userIntent.isForDeeplink)
            is ProductIntent.AddToCartUiIntent -> decideAddToCart(userIntent.productModel)
            is ProductIntent.RemoveFromCartUiIntent -> removeFromCart(userIntent.productModel)

            is ProductIntent.ShowAdultDialogIntent -> {
                collectInScope(viewModelScope)
            }

            is ProductIntent.ClearCartIntent -> hideLoading()
            is ProductIntent.CheckoutIntent -> hideAdultDialog()
            is ProductIntent.OpenCartIntent -> hideNotification()
            is ProductIntent.ContinueShoppingIntent -> hideLoginRequired()
            is ProductIntent.ResetProductIntent -> hidePricesUpdatedBanner()
            is ProductIntent.DismissIntent -> checkoutOrLogin()
            is ProductIntent.RefreshCartIntent -> postState(CartUiState.Loading)
            is ProductIntent.OnIsAdultDialogButtonClickedUiIntent ->
                adultDialogConfirmed(userIntent.isAdult, userIntent.productModel)

            is ProductIntent.ProductLoadedIntent ->
                postState(CartUiState.ProductSelectedState(userIntent.product))
        }
    }

    /**
     * postValue lets handlers call this from IO coroutines. LiveData applies the value later on
     * the main thread, and if two states are posted before then, only the last is delivered, so
     * uiEvent can miss the first.
     */
    override fun postState(state: CartUiState) {
        stateLiveData.postValue(state)
    }

    private fun checkoutOrLogin() {
        // Signed out, the user is asked to log in. Signed in, an updated price shows cart
        // progress, and otherwise the state is Cleared.
        if (commonCart.isSessionActive()) {
            if (commonCart.isPriceUpdated()) showPricesUpdatedBanner()
            else postState(CartUiState.Cleared)
        } else showLoginRequired()
    }

    /**
     * Reached through ClearCartIntent, which onIntent sends for DismissCartEmptyDialog, so the
     * screen's cartEmpty flag is cleared here.
     */
    private fun hideLoading() { loadingMutable.postValue(false) }

    // Cart Sync
    private fun setFromDynamicLink(value: Boolean) {
        // When this is true, later adds and removes report the list name PDP BY DYNAMICLINKS
        // instead of the product's own itemListName.
        fromDynamicLink = value
        // The unit count is posted only when the facade has a cart; otherwise quantity keeps its
        // previous value, which is -1 at first.
        if (commonCart.getCart() != null) {
            quantityMutable.postValue(commonCart.getUnitCount())
        }
        // Replaces both tracking maps with empty ones. Before the first call they are null, and
        // every pending or unavailable lookup reads as absent.
        resetCartMaps()
    }

    /**
     * Prepares a product for display rather than putting it in the cart. It works out the view
     * type from cart quantity, stock, cart limit and any tracked pending or unavailable entry,
     * fills in the promotion and price text, then posts a copy that carries the cart's price and
     * quantity.
     */
    private fun addToCart(product: ProductModel, country: String, context: Context, ppumResource: Int) {
        val cartQuantity = commonCart.getQuantityFor(product.itemId)
        val availableQty = product.availableQuantity
        val cartLimit = product.cartLimit
        // An item counts as pending by its key alone. Its unavailable quantity defaults to -1 when
        // the item isn't in the unavailable map or the map is still null.
        val isPending = pendingItems?.containsKey(product.itemId) ?: false
        val pendingQty = unavailableItems?.get(product.itemId)?.cartQuantity ?: -1
        // Synced here means the facade has no cart update waiting.
        val isSynced = !commonCart.hasPendingUpdates()

        val viewType = PpumFormatter.viewTypeFor(
            cartQuantity,
            availableQty,
            cartLimit,
            pendingQty,
            isPending,
            isSynced
        )


        // Writes the formatted fields onto the incoming product itself, before the copy below is
        // made from it.
        applyPromotions(product, country, context, ppumResource)



        // The bar state is reset to the default with -1 here, unlike refreshProductViewState,
        // which keeps the current bar state.
        productMutable.postValue(
            product.copy(
                price = commonCart.getPriceFor(product.itemId).toFloat(),
                productBarState = ProductBarState.DefaultProductBarState(-1),
                quantity = commonCart.getQuantityFor(product.itemId),
                productViewType = viewType
            )
        )
    }

    /**
     * Fetches a product by SKU on an IO coroutine while the adding-progress flag (isLoading) is
     * on. Each outcome stops the trace and clears that flag before posting its state.
     */
    private fun loadProductFromWs(sku: String, country: String, context: Context, ppumResource: Int) {
        showAddingProgress()
        val tracer = TraceLogger()
        tracer.start("PDPTrace")

        viewModelScope.launch(Dispatchers.IO) {
            val result = processor.process(ProductAction.GetProductFromWsAction(sku))
            when (result) {
                is ProductSuccess -> {
                    tracer.stop()
                    hideAddingProgress()
                    // On success the product is formatted and posted, and then ProductFetchedState
                    // makes uiEvent report ProductLoaded.
                    addToCart(result.product.toProductModel(), country, context, ppumResource)
                    postState(CartUiState.ProductFetchedState(result.product.toProductModel()))
                }
                is ProductFailure -> {
                    tracer.stop()
                    hideAddingProgress()
                    // A ProductFailure posts Empty and any other result posts GeneralErrorState;
                    // uiEvent turns both into ProductNotFound.
                    postState(CartUiState.Empty)
                }
                else -> {
                    tracer.stop()
                    hideAddingProgress()
                    postState(CartUiState.GeneralErrorState())
                }
            }
        }
    }

    // Display Helpers
    private fun showMessage(message: String?) {
        // Cart and item messages from matches arrive here as an ErrorState that carries the
        // message text, or null for Item.Cleared.
        postState(CartUiState.ErrorState(message))
    }

    // Adult Dialog
    private fun adultDialogConfirmed(isAdult: Boolean, product: ProductModel) {
        // The dialog closes before the answer is checked, so a "no" answer only closes it.
        hideAdultDialog()
        if (isAdult) {
            showAddingProgress()
            viewModelScope.launch(Dispatchers.IO) {
                // Stock is validated with the adult-dialog flag set before adding; a false result
                // skips the add.
                val allowed = commonCart.validateStock(forAdultDialog = true)
                addConfirmed(allowed, product)
            }
        }
    }

    /**
     * Adds a product after the adult dialog. Unlike addProductToCartNow, it shows no feedback,
     * turns retry on and sends no extra product data. The progress flag is cleared whether or not
     * the add happens.
     */
    private fun addConfirmed(success: Boolean, product: ProductModel) {
        if (success) {
            commonCart.setRetryEnabled(true)
            // Setting ADD before the add lets the next cart event pick the promise's add message
            // in showPromisesIfChanged.
            addAction = CartAction.ADD
            commonCart.addProduct(
                ProductAddedModel(
                    product.itemId,
                    product.name,
                    product.imageUrl,
                    product.price,
                    product.listPrice,
                    productCategories = product.productCategories,
                    brand = product.brand,
                    categoryTree = product.categoryTree
                ),
                itemListName = if (fromDynamicLink) "PDP BY DYNAMICLINKS" else product.itemListName,
                showFeedback = false
            )
        }
        hideAddingProgress()
    }

    private fun showPricesUpdatedBanner() {
        pricesUpdatedBannerMutable.postValue(true)
    }

    private fun hidePricesUpdatedBanner() {
        pricesUpdatedBannerMutable.postValue(false)
    }

    private fun hideAdultDialog() {
        adultDialogMutable.postValue(false to null)
    }

    private fun showCategoryNotification() {
        notificationMutable.postValue(CartErrorType.CATEGORY)
    }

    private fun showAdultNotification() {
        notificationMutable.postValue(CartErrorType.ADULT)
    }

    private fun hideNotification() {
        notificationMutable.postValue(CartErrorType.NONE)
    }

    private fun showAddingProgress() {
        addingProgressMutable.postValue(true)
    }

    private fun hideAddingProgress() {
        addingProgressMutable.postValue(false)
    }

    private fun showLoginRequired() {
        loginRequiredMutable.postValue(true)
    }

    private fun hideLoginRequired() {
        loginRequiredMutable.postValue(false)
    }

    /**
     * Clears the loading flag only while the facade still has updates pending; with none pending,
     * it leaves the flag as it is.
     */
    private fun hideLoadingIfPendingUpdates() {
        if (commonCart.hasPendingUpdates()) {
            loadingMutable.postValue(false)
        }
    }

    /**
     * Sets the loading flag only when nothing is pending, the mirror of
     * hideLoadingIfPendingUpdates.
     */
    private fun showLoadingIfNoPendingUpdates() {
        if (!commonCart.hasPendingUpdates()) {
            loadingMutable.postValue(true)
        }
    }

    /**
     * The fresh maps discard every tracked entry, and the timer starts so that expiry checks
     * begin.
     */
    private fun resetCartMaps() {
        pendingItems = hashMapOf()
        unavailableItems = hashMapOf()
        promiseTimer.start()
    }

    private fun refreshCart() {
        // Reached only through RetryIntent; asks the facade to load the cart again as a refresh.
        commonCart.initializeCart(isRefresh = true)
    }

    /**
     * Common reaction to cart events. It always posts the unit count and checks the promise tier,
     * then applies the loading flags in hide-then-show order, and recomputes the product view only
     * when asked.
     */
    private fun refreshCartState(
        showLoading: Boolean,
        shouldHideLoading: Boolean,
        refreshProduct: Boolean
    ) {
        quantityMutable.postValue(commonCart.getUnitCount())
        showPromisesIfChanged()
        if (shouldHideLoading) hideLoadingIfPendingUpdates()
        if (showLoading) showLoadingIfNoPendingUpdates()
        if (refreshProduct) {
            refreshProductViewState()
        }
    }

    private fun refreshProductViewState() {
        // Reads productMutable.value, the last value applied on the main thread, so a product
        // still in flight through postValue is not seen. With no product, nothing happens.
        productMutable.value?.let { product ->
            val cartQuantity = commonCart.getQuantityFor(product.itemId)
            val viewType = PpumFormatter.viewTypeFor(
                cartQuantity,
                product.availableQuantity,
                product.cartLimit,
                unavailableItems?.get(product.itemId)?.cartQuantity ?: -1,
                pendingItems?.containsKey(product.itemId) ?: false,
                !commonCart.hasPendingUpdates()
            )
            productMutable.postValue(
                product.copy(
                    price = commonCart.getPriceFor(product.itemId).toFloat(),
                    quantity = commonCart.getQuantityFor(product.itemId),
                    productViewType = viewType
                )
            )
        }
    }

    /**
     * Shows a promise only when its tier differs from lastPromise, compared by the promise field,
     * so repeated cart events within one tier show nothing. Example: lastPromise covers 1..10
     * units and the cart goes from 9 to 11 units into an 11..20 tier; that tier is shown once and
     * then stored.
     */
    private fun showPromisesIfChanged() {
        getCurrentPromise()?.let { promise ->
            if (lastPromise?.promise != promise.promise) {
                // The message starts empty and stays empty when no add or remove has been
                // recorded; a remove also clears the warning flag.
                val display = PromiseDisplayHost.DisplayPromise(promise.promise, "")
                when (addAction) {
                    CartAction.ADD -> display.message = promise.messageAdd
                    CartAction.REMOVE -> {
                        display.message = promise.messageRemove
                        display.isWarning = false
                    }
                    CartAction.NONE -> Unit
                }
                showPromise(display)
                lastPromise = promise
            }
        }
    }

    /**
     * Moves each cart item named in an itemQuantityNotAvailable message from pending to
     * unavailable. Items are matched through the message's EAN, keyed by item id, and stored with
     * their cart quantity and an expiry 3000 ms ahead.
     */
    private fun processCartMessages(cartModel: CartModel) {
        val now = Date()
        cartModel.messages?.forEach { message ->
            if ("itemQuantityNotAvailable" in message.code) {
                message.fields?.ean?.let { ean ->
                    cartModel.items?.forEach { item ->
                        if (item.ean == ean) {
                            unavailableItems?.put(item.id, PendingCartItem(item.id, item.quantity, now.time + ITEM_EXPIRE_TIME))
                            pendingItems?.remove(item.id)
                        }
                    }
                }
            }
        }
        // The timer starts only if something is unavailable and the timer isn't already running.
        unavailableItems?.let { if (it.isNotEmpty()) if (!promiseTimer.isActive()) promiseTimer.start() }
    }

    private fun getCurrentPromise(): Promise? {
        // With no cart the count is 0, which matches only a tier whose range includes 0. Example:
        // 5 units with tiers 0..4 and 5..9 gives the second tier; overlapping tiers resolve to the
        // first in list order.
        val units = commonCart.getCart()?.let { CartMapper.totalUnits(it) } ?: 0
        return promises.find { units in it.from..it.to }
    }

    /**
     * Loads promise tiers on an IO coroutine, and any result other than Loaded leaves the list
     * empty. lastPromise takes the current tier, so the tier held at load time is not announced.
     */
    override fun loadPromiseTable() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = processor.process(ProductAction.ClearAction)
            promises = if (result is ProcessResult.PromiseTable.Loaded) result.promises else emptyList()
            lastPromise = getCurrentPromise()
        }
    }

    /**
     * Formats prices and promotions by writing straight onto the product. Example: with promotions
     * A, B, C and D, where only A sets letShowOldPrice, the visible promotions are B and C, the
     * old price and the offer label are both shown, and B's text goes to analytics.
     */
    private fun applyPromotions(product: ProductModel, country: String, context: Context, ppumResource: Int) {
        val priceFormatter = PriceFormatter()
        val promotions = product.calculatedPromotions?.let {
            // Filtering depends on the country and on whether the cart is empty and offline is
            // allowed. With no calculated promotions, every step below treats the list as empty.
            filterPromotions(it, priceFormatter, country, commonCart.isCartEmpty(), commonCart.isOfflineAllowed())
        }
        promotions?.forEach { promotion ->
            promotion.displayedPpum = promotion.ppum?.let {
                // The unit text prefers displayPpumUnit unless it is empty, then the upper-cased
                // measurement unit, and becomes an empty string when both are null.
                val unit = product.displayPpumUnit?.takeUnless { it.isEmpty() } ?: product.skuDataMeasurementUnitUn?.uppercase()
                context.getString(ppumResource, unit ?: "", priceFormatter.format(value = it.toFloat(), locale = country))
            } ?: ""
        }
        // At most two promotions are shown, and those that only show an old price are left out of
        // them, though they still turn on the offer label and the old price.
        val visiblePromotions = promotions?.filterNot { it.letShowOldPrice }?.take(2).orEmpty()
        product.shouldDisplayOldPrice = promotions?.any { it.letShowOldPrice } ?: false
        product.shouldShowOfferLabel = !promotions.isNullOrEmpty()
        product.displayedPrice = priceFormatter.format(value = product.price, locale = country)
        product.displayedListPrice = priceFormatter.format(value = product.listPrice, locale = country)
        product.displayedPromotions = visiblePromotions
        product.ppumAndSaleUnitViewType = PpumFormatter.ppumFor(
            product.skuDataMeasurementUnitUn,
            product.itemsMeasurementUnit,
            product.itemsUnitMultiplier,
            priceFormatter,
            product.pricePerMeasurementUnit?.toFloat() ?: 0f,
            country,
            context,
            ppumResource,
            product.displayPpumUnit
        )
        product.promotionForAnalytics = visiblePromotions.firstOrNull()?.text ?: ""
    }

    /**
     * Keys are gathered first and removed afterwards, because removing from a HashMap while
     * iterating over it throws. An entry expires only once the current time is past its
     * expiresTime.
     */
    private fun removeExpiredEntries() {
        val now = Date()
        val expired = mutableListOf<String>()
        val pending = mutableListOf<String>()
        unavailableItems?.forEach { if (now.time > it.value.expiresTime) expired.add(it.key) }
        pendingItems?.forEach { if (now.time > it.value.expiresTime) pending.add(it.key) }
        pending.forEach { pendingItems?.remove(it) }
        expired.forEach { unavailableItems?.remove(it) }
        // The product view is recomputed only when something was dropped.
        if (expired.isNotEmpty() || pending.isNotEmpty()) refreshProductViewState()
    }

    // Product Actions
    private fun decideAddToCart(product: ProductModel) {
        // A signed-out user gets the login prompt. For a signed-in user with a synced cart, the
        // category is checked for an adult restriction on an IO coroutine. An adult result or
        // NotRequired adds the product at once, and a non-adult result opens the dialog with this
        // product. Failures clear progress and show an ADULT or CATEGORY notice, while NoInternet
        // and AddressRequired change nothing.
        if (commonCart.isSessionActive()) {
            // A cart with no change on its way checks the category first; otherwise the product
            // waits for the cart.
            if (commonCart.isSynced()) {
                // The adding progress is shown only while the user has not confirmed being an adult.
                if (!commonCart.isAdultConfirmed()) showAddingProgress()
                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = commonCart.checkAdultRestriction(product.categoryId)) {
                        is CartResponse.IsAdultGeneralResponse.Success -> {
                            hideAddingProgress()
                            if (result.isAdult == true) addProductToCartNow(product)
                            else adultDialogMutable.postValue(true to product)
                        }
                        is CartResponse.IsAdultGeneralResponse.NoInternet -> Unit
                        is CartResponse.IsAdultGeneralResponse.NotRequired -> {
                            hideAddingProgress()
                            addProductToCartNow(product)
                        }
                        is CartResponse.IsAdultGeneralResponse.AddressRequired -> Unit
                        is CartResponse.IsAdultGeneralResponse.IsAdultFailure ->
                            Unit.also { hideAddingProgress(); showAdultNotification() }
                        is CartResponse.IsAdultGeneralResponse.IsAdultServerError ->
                            Unit.also { hideAddingProgress(); showAdultNotification() }
                        is CartResponse.IsAdultGeneralResponse.IsAdultUnknownError ->
                            Unit.also { hideAddingProgress(); showAdultNotification() }
                        is CartResponse.IsAdultGeneralResponse.CategoriesFailure ->
                            Unit.also { hideAddingProgress(); showCategoryNotification() }
                        is CartResponse.IsAdultGeneralResponse.CategoriesServerError ->
                            Unit.also { hideAddingProgress(); showCategoryNotification() }
                    }
                }
            } else {
                // With the cart not yet synced, the loading flag is raised, and only products
                // showing a cart-limit or available-quantity view are marked pending and redrawn.
                loadingMutable.postValue(true)
                when (product.productViewType) {
                    is ProductViewType.CartLimitViewType, is ProductViewType.AvailableQuantityViewType -> {
                        markPendingItem(product.itemId)
                        refreshProductViewState()
                    }
                    else -> Unit
                }
            }
        } else showLoginRequired()
    }

    /**
     * Adds the product with feedback, then stores its limits, stock, category, badges and units as
     * extra data under its item id. addAction is set first so that the next promise message is the
     * add one.
     */
    private fun addProductToCartNow(product: ProductModel) {
        addAction = CartAction.ADD
        commonCart.addProduct(
            ProductAddedModel(
                product.itemId,
                product.name,
                product.imageUrl,
                product.price,
                product.listPrice,
                productCategories = product.productCategories,
                brand = product.brand,
                categoryTree = product.categoryTree
            ),
            itemListName = if (fromDynamicLink) "PDP BY DYNAMICLINKS" else product.itemListName,
            showFeedback = true
        )
        commonCart.updateProductExtra(
            product.itemId,
            ProductDataExtra(
                product.cartLimit,
                product.availableQuantity,
                product.categoryId,
                product.badges,
                product.skuDataMeasurementUnitUn,
                product.itemsMeasurementUnit,
                product.itemsUnitMultiplier
            )
        )
    }

    /**
     * Removing clears any pending or unavailable mark for the item, so the next view computation
     * starts from the cart alone.
     */
    private fun removeFromCart(product: ProductModel) {
        if (commonCart.isSessionActive()) {
            pendingItems?.remove(product.itemId)
            unavailableItems?.remove(product.itemId)
            addAction = CartAction.REMOVE
            commonCart.removeProduct(
                CartMapper.toAddedModel(product),
                itemListName = if (fromDynamicLink) "PDP BY DYNAMICLINKS" else product.itemListName,
                showFeedback = true
            )
        } else showLoginRequired()
    }

    /**
     * Marks an item as waiting on the cart. It leaves the unavailable map and, if not already
     * pending, is stored with its current cart quantity, an expiry 3000 ms ahead and -1 as the
     * last field. A second mark keeps the first expiry. While pendingItems is still null nothing
     * is stored, but the timer starts anyway.
     */
    private fun markPendingItem(itemId: String) {
        unavailableItems?.remove(itemId)
        pendingItems?.let { pending ->
            if (pending[itemId] == null) {
                val cartQuantity = commonCart.getQuantityFor(itemId)
                val expiry = Date().time + ITEM_EXPIRE_TIME
                pending[itemId] = PendingCartItem(itemId, cartQuantity, expiry, -1)
            }
        }
        if (!promiseTimer.isActive()) promiseTimer.start()
    }

    // Intent Processor
    override suspend fun fetchPromises(c: IntentProcessor<ProcessResult>): ProcessResult =
        processor.process(ProductAction.ClearAction)

    /**
     * Posts Retrying, which uiEvent maps to no event.
     */
    override fun IntentProcessor<ProcessResult>.resetState() {
        postState(CartUiState.Retrying)
    }

    /**
     * Undoes the filter registration from init and stops the countdown, so no expiry check runs
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        commonCart.removeItemFilter(this)
        promiseTimer.getTimer()?.cancel()
        promiseTimer.setActive(false)
        super.onCleared()
    }



    /**
     * The last cart action taken from this screen, used to pick the add or remove message of a
     * newly reached promise tier.
     */
    enum class CartAction { NONE, REMOVE, ADD }

    /**
     * Set by setFromDynamicLink; when true, every add and remove reports PDP BY DYNAMICLINKS as
     * the list name.
     */
    private var fromDynamicLink: Boolean = false
    /**
     * The tier last shown, or the one current at table load, compared in showPromisesIfChanged.
     */
    private var lastPromise: Promise? = null
    /**
     * Items waiting for the cart to sync, keyed by item id; null until resetCartMaps runs.
     */
    private var pendingItems: HashMap<String, PendingCartItem>? = null
    /**
     * Items the cart reported as not available in the requested quantity, keyed by item id; these
     * entries expire the same way pending ones do.
     */
    private var unavailableItems: HashMap<String, PendingCartItem>? = null
    private var addAction: CartAction = CartAction.NONE

    /**
     * Posts on viewModelScope, so callers on any thread can show a promise.
     */
    override fun showPromise(displayPromise: PromiseDisplayHost.DisplayPromise) {
        viewModelScope.launch { promiseMessageLive.postValue(displayPromise) }
    }

    /**
     * Always returns true. Most cart events lead to refreshCartState, but Cart.Updated and
     * Item.Changed skip redrawing the product. Coupon.Applied is the only event that may raise the
     * loading flag, message-type events become an ErrorState, and Coupon.Edited treats its message
     * as the item id to mark pending.
     */
    override fun matches(listenerType: CartEvent): Boolean {
        when (listenerType) {
            is CartEvent.Cart.Reset -> Unit
            is CartEvent.Cart.Message -> showMessage(listenerType.message)
            is CartEvent.Cart.Alert -> showMessage(listenerType.message)
            is CartEvent.Cart.Refresh -> refreshCartState(
                showLoading = false,
                shouldHideLoading = false,
                refreshProduct = true
            )

            is CartEvent.Cart.Changed -> refreshCartState(
                showLoading = false,
                shouldHideLoading = false,
                refreshProduct = true
            )

            is CartEvent.Cart.Updated -> refreshCartState(
                showLoading = false,
                shouldHideLoading = false,
                refreshProduct = false
            )

            is CartEvent.Cart.Pending -> Unit
            is CartEvent.Item.Message -> showMessage(listenerType.message)
            is CartEvent.Item.Warning -> showMessage(listenerType.message)
            is CartEvent.Item.Notice -> showMessage(listenerType.message)
            is CartEvent.Item.Cleared -> showMessage(null)
            is CartEvent.Item.Alert -> showMessage(listenerType.message)
            is CartEvent.Item.Changed -> refreshCartState(
                showLoading = false,
                shouldHideLoading = true,
                refreshProduct = false
            )

            is CartEvent.Item.Loaded -> {
                // Unavailable items are recorded from the cart's messages before the refresh, so
                // the redrawn view type already accounts for them.
                processCartMessages(commonCart.getCart()!!)
                refreshCartState(showLoading = false, shouldHideLoading = true, refreshProduct = true)
            }

            is CartEvent.Item.Pending -> Unit
            is CartEvent.Payment.Pending -> Unit
            is CartEvent.Coupon.Applied -> refreshCartState(
                showLoading = true,
                shouldHideLoading = false,
                refreshProduct = true
            )

            is CartEvent.Coupon.Removed -> refreshCartState(
                showLoading = false,
                shouldHideLoading = true,
                refreshProduct = true
            )

            is CartEvent.Coupon.Edited -> listenerType.message?.let { markPendingItem(it) }
            is CartEvent.Shipping.Pending -> Unit
            is CartEvent.Delivery.Changed -> refreshCartState(
                showLoading = false,
                shouldHideLoading = true,
                refreshProduct = true
            )
            else -> Unit
        }
        return true
    }

    // Drops expired pending/unavailable entries while any of them are tracked
    private val promiseTimer: PromiseTimer = object : PromiseTimer {
        // Each cycle lasts 4000 ms with 1000 ms ticks. Example: an entry stored 3500 ms into a
        // running cycle expires 3000 ms later, is still live at that cycle's end, and is dropped
        // at the end of the next cycle, because the timer restarts while either map has entries.
        private var duration: Long = 4000
        private var interval: Long = 1000
        private var timer: CountDownTimer? = null
        // Callers check this before calling start, so a running countdown isn't started a second
        // time.
        private var isActive = false

        override fun duration(): Long = duration
        override fun interval(): Long = interval
        override fun isActive(): Boolean = isActive
        override fun setActive(active: Boolean) {
            isActive = active
        }

        override fun getTimer(): CountDownTimer? = timer
        override fun setTimer(timer: CountDownTimer?) {
            this.timer = timer
        }

        // After dropping expired entries, the countdown restarts while either map still holds
        // something, so it stops once both are empty or still null.
        override fun onFinish() {
            super.onFinish()
            removeExpiredEntries()
            if (unavailableItems?.isNotEmpty() == true || pendingItems?.isNotEmpty() == true) {
                this.start()
            }
        }

        override fun onTick() {
            super.onTick()
        }
    }

    /**
     * The property initializers above run before this block, so promiseTimer and the tracking
     * fields already exist when the cart filter is registered.
     */
    init {
        loadPromiseTable()
        commonCart.setItemFilter(this)
    }

    companion object {
        /**
         * Lifetime in milliseconds of a pending or unavailable entry.
         */
        private const val ITEM_EXPIRE_TIME = 3000L
    }
}
