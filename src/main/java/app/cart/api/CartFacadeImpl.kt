package app.cart.api

import search.SearchRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.SpidApi
import app.cart.response.CartResponse.IsAdultGeneralResponse
import app.state2.PlpArguments
import app.user.source.UserLocalStore
import cartresult.CartResult
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.GetCartWithFilteredErrorsResult
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.data.remote.CartApi
import com.norvilio.reg.spid35app.data.remote.UserRemoteApiImpl.Companion.call
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.Item
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import delivery.DeliveryRequest
import delivery.DeliveryInfo
import dto.CartResponse
import dto.CartSummary
import dto.OrderItemsBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.ApiResult
import java.io.IOException
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The cart service: the signed-in user's cart on the shop's cart service, read through the
 * repository and changed through the cart API, with what the app keeps about each product (its
 * limits and stock), the quantities still on their way to the server, the seller the cart buys
 * from and the listeners told of every change.
 */
@Singleton
class CartFacadeImpl @Inject constructor(
    private val repository: SpidApi,
    private val userLocalStore: UserLocalStore,
    private val cartApi: CartApi
) : CartFacade {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<ProductFilter>()

    @Volatile
    private var cartResponse: CartResponse? = null
    private var summary: CartSummary? = null
    private val extras = ConcurrentHashMap<String, ProductDataExtra>()

    /** One call to the cart service at a time, so that its answers are adopted in the order asked. */
    private val calls = Mutex()

    /** The quantity each SKU is being set to, while the cart service has not answered. */
    private val pendingQuantities = ConcurrentHashMap<String, Int>()

    private val cartItems = MutableLiveData<List<CartOrderItemModel>>(emptyList())
    private val loading = MutableLiveData(false)

    private var priceUpdated = false
    private var deliveryAvailable = false
    private var adultConfirmed = false
    private var fromDeepLink = false
    private var fromBottomMenu = false
    private var categoriesFromHome = false
    private var searchRequest = SearchRequest()
    private var notifyOnChange = true
    private var editMode = false
    private var expressCheckout = false
    private var retryEnabled = false
    private var offlineMode = false
    private var couponApplied = false
    private var totalDiscount = 0f
    private var checkoutInProgress = false
    private var giftWrap = false
    private var busy = false
    private var refreshing = false
    private var userState = UserState.GUEST
    private var slaWindows: List<SlaWindowsModel> = emptyList()
    private var selectedWindow = DeliveryWindowModel(null, null, null, null, null, null)
    private var plpArguments = PlpArguments()
    private var deliveryInfo = DeliveryInfo()
    private var pickupPerson: PickupPersonAddress? = null

    override val cartItemsLiveData: LiveData<List<CartOrderItemModel>> get() = cartItems
    override val loadingLiveData: LiveData<Boolean> get() = loading
    override val isDeliveryAvailable: Boolean get() = deliveryAvailable

    private val bearer: String get() = "Bearer ${userLocalStore.getSessionKey()}"
    private val apiKey: String get() = userLocalStore.getConsumerKey()
    private val lines: List<CartOrderItemModel> get() = cartResponse?.items.orEmpty()

    private fun line(key: String?): CartOrderItemModel? = lines.firstOrNull { it.id == key }

    // region Loading

    override fun initializeCart(isRefresh: Boolean, isSilent: Boolean) {
        if (!isSilent) loading.postValue(true)
        scope.launch {
            load(if (isRefresh) CartListenerType.Cart.Refresh else null)
            loading.postValue(false)
        }
    }

    override fun refreshCart(notifyChanges: Boolean) {
        scope.launch { load(if (notifyChanges) CartListenerType.Cart.Refresh else null) }
    }

    override suspend fun getLatestCart() {
        load(CartListenerType.Cart.Updated)
    }

    override suspend fun loadCartDetail() {
        load(null)
    }

    override suspend fun getCartSummary() {
        summary = repository.fetchCartSummary(bearer).data ?: summary
    }

    override suspend fun getFilteredCart(): GetCartWithFilteredErrorsResult {
        val result = load(null)
        // After a failed read the cart kept from before is no answer.
        val cart = getCart()?.takeIf { result.data != null }
        return if (cart == null) GetCartWithFilteredErrorsResult.Error(result.error)
        else GetCartWithFilteredErrorsResult.Success(!cart.messages.isNullOrEmpty(), cart)
    }

    override suspend fun loadCartState(): ApiResult<CartResult> = cartResult(load(null))

    override suspend fun fetchCartResult(): ApiResult<CartResult> = cartResult(load(null))

    override suspend fun fetchSummaryResult(): ApiResult<CartResult> {
        val result = repository.fetchCartSummary(bearer)
        summary = result.data ?: summary
        return ApiResult(CartResult(getCart(), result.data), result.message, result.error, result.code)
    }

    private fun cartResult(result: ApiResult<CartResponse>) =
        ApiResult(CartResult(getCart(), summary), result.message, result.error, result.code)

    /**
     * Reads the cart through the repository. The first read tells Created, every read Loaded
     * (for the cart and its items), then [event] when given; a failure tells GetError.
     */
    private suspend fun load(event: CartListenerType?): ApiResult<CartResponse> {
        val first = cartResponse == null
        val result = calls.withLock { repository.fetchCart(bearer, apiKey, getCartId()).also { it.data?.let(::apply) } }
        if (result.data == null) {
            notify(CartListenerType.Cart.GetError(result.message))
            return result
        }
        if (first) notify(CartListenerType.Cart.Created)
        notify(CartListenerType.Cart.Loaded)
        notify(CartListenerType.Item.Loaded)
        event?.let(::notify)
        return result
    }

    /**
     * Adopts a cart answer. A price that changed since the last answer marks the prices updated.
     */
    private fun apply(cart: CartResponse) {
        val before = lines.associate { it.id to it.sellingPrice }
        priceUpdated = cart.items.orEmpty().any { item -> before[item.id]?.let { it != item.sellingPrice } == true }
        cartResponse = cart
        couponApplied = !cart.couponCode.isNullOrEmpty()
        cartItems.postValue(cart.items.orEmpty())
    }

    // endregion

    // region Quantities

    override fun addProduct(
        productAddedModel: ProductAddedModel,
        quantity: Int?,
        productId: String,
        updateFlag: Boolean,
        itemListName: String,
        showFeedback: Boolean
    ) {
        val sku = productId.ifEmpty { productAddedModel.productId }
        val wanted = getQuantityFor(sku) + (quantity ?: 1)
        val allowed = limitFor(sku)?.let { minOf(wanted, it) } ?: wanted
        if (allowed < wanted) notify(CartListenerType.Item.LimitError(null))
        if (allowed == getQuantityFor(sku)) return
        setQuantity(sku, allowed, CartListenerType.Item.Added) { CartListenerType.Item.AddError(it) }
    }

    override fun removeProduct(
        productAddedModel: ProductAddedModel,
        quantity: Int?,
        productId: String,
        updateFlag: Boolean,
        itemListName: String,
        showFeedback: Boolean
    ) {
        val sku = productId.ifEmpty { productAddedModel.productId }
        val target = (getQuantityFor(sku) - (quantity ?: 1)).coerceAtLeast(0)
        setQuantity(sku, target, CartListenerType.Item.Removed) { CartListenerType.Item.RemoveError(it) }
    }

    override fun removeAll(productAddedModel: ProductAddedModel, productId: String, updateFlag: Boolean) {
        val sku = productId.ifEmpty { productAddedModel.productId }
        setQuantity(sku, 0, CartListenerType.Item.Removed) { CartListenerType.Item.RemoveError(it) }
    }

    /**
     * The most units of a product the cart may hold: its cart limit, and its stock when known.
     */
    private fun limitFor(sku: String): Int? {
        val extra = extras[sku] ?: return null
        return listOfNotNull(extra.cartLimit.takeIf { it > 0 }, extra.availableQuantity.takeIf { it >= 0 }).minOrNull()
    }

    /**
     * Sends the SKU's new quantity. Until the answer comes the quantity is pending; a quantity the
     * cart service cut (cart limit or stock) tells LimitError with its message. The answer's cart
     * then tells Item.Loaded.
     */
    private fun setQuantity(sku: String, target: Int, done: CartListenerType, failed: (String?) -> CartListenerType) {
        pendingQuantities[sku] = target
        notify(CartListenerType.Item.Pending)
        scope.launch {
            val seller = getSellerId().orEmpty()
            val result = calls.withLock {
                call { cartApi.updateItems(bearer, apiKey, OrderItemsBody(listOf(AddItemBody(seller, target, sku)))) }.also { it.data?.let(::apply) }
            }
            val cart = result.data
            if (pendingQuantities[sku] == target) pendingQuantities.remove(sku)
            if (cart == null) {
                notify(failed(result.message))
                return@launch
            }
            val ean = cart.items.orEmpty().firstOrNull { it.id == sku }?.ean
            val cut = cart.messages.orEmpty().firstOrNull { ean != null && it.fields?.ean == ean }
            notify(if (cut != null) CartListenerType.Item.LimitError(cut.text) else done)
            // A removal also changes the quantities the product lists show.
            if (done == CartListenerType.Item.Removed) notify(CartListenerType.Item.Updated)
            notify(CartListenerType.Sync.QuantityChanged(sku, line(sku)?.quantity ?: 0))
            // The answer is the whole cart, read like any other.
            notify(CartListenerType.Item.Loaded)
        }
    }

    override suspend fun saveCart(cart: CartModel) {
        val seller = getSellerId().orEmpty()
        val items = cart.items.orEmpty().map { AddItemBody(seller, it.quantity, it.id) }
        calls.withLock { call { cartApi.updateItems(bearer, apiKey, OrderItemsBody(items)) }.also { it.data?.let(::apply) } }.data?.let {
            notify(CartListenerType.Cart.Updated)
        }
    }

    override fun clearCart() {
        scope.launch {
            val result = calls.withLock { call { cartApi.clearItems(bearer, apiKey) }.also { it.data?.let(::apply) } }
            notify(if (result.data != null) CartListenerType.Cart.Cleared else CartListenerType.Cart.GetError(result.message))
        }
    }

    /**
     * Forgets the cart here only; it stays on the cart service for the next sign-in.
     */
    override fun logoutCart() {
        cartResponse = null
        summary = null
        pendingQuantities.clear()
        adultConfirmed = false
        cartItems.postValue(emptyList())
        notify(CartListenerType.Cart.Deleted)
    }

    override fun resetCart() {
        pendingQuantities.clear()
        priceUpdated = false
        notify(CartListenerType.Cart.Reset)
    }

    override fun hasPendingUpdates(): Boolean = pendingQuantities.isNotEmpty()

    override fun isSynced(): Boolean = !hasPendingUpdates()

    override fun updateProductExtra(productId: String, extra: ProductDataExtra) {
        extras[productId] = extra
    }

    // endregion

    // region Counts and prices

    override fun getCart(): CartModel? = cartResponse?.let { cart ->
        CartModel(cart.items, cart.messages?.map {
            CartModel.CartMessage(it.code.orEmpty(), it.text, CartModel.Fields(it.fields?.ean))
        })
    }

    override fun getCartId(): String = cartResponse?.orderFormId.orEmpty()

    /** The number of products (lines) in the cart. */
    override fun getItemCount(): Int = lines.size

    override fun getUnitCount(): Int = lines.sumOf { it.quantity }

    override fun getTotalAmount(): Float = cartResponse?.value ?: 0f

    override fun getCurrencyCode(): String =
        runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }.getOrDefault("")

    override fun isCartEmpty(): Boolean = lines.isEmpty()

    /** The units the cart holds of a product, or the quantity on its way to the cart service. */
    override fun getQuantityFor(pricingKey: String?): Int =
        pricingKey?.let { pendingQuantities[it] } ?: line(pricingKey)?.quantity ?: 0

    override fun getStockFor(pricingKey: String?): Int = pricingKey?.let { extras[it] }?.availableQuantity ?: -1

    override fun getPriceFor(pricingKey: String?): Double = line(pricingKey)?.sellingPrice?.toDouble() ?: 0.0

    override fun getBadges(pricingKey: String?): Badges = pricingKey?.let { extras[it] }?.badges ?: Badges(null, null)

    /**
     * The quantity as the button shows it: units, or kilos for a product sold by weight. Null
     * when the product is not in the cart.
     */
    override fun getLocalizedLabel(label: String): String? {
        val quantity = getQuantityFor(label).takeIf { it > 0 } ?: return null
        val item = line(label)
        val unit = item?.measurementUnit ?: extras[label]?.itemsMeasurementUnit
        return if (unit.equals("kg", ignoreCase = true)) {
            val multiplier = item?.unitMultiplier ?: extras[label]?.itemsUnitMultiplier ?: 1.0
            String.format(Locale.getDefault(), "%.2f kg", quantity * multiplier).replace(Regex("[.,]?0+ kg$"), " kg")
        } else quantity.toString()
    }

    override fun isPriceUpdated(): Boolean = priceUpdated

    override fun cartLimit(): Int = CART_LIMIT

    // endregion

    // region Seller, delivery and the adult check

    override fun getSellerId(): String? = cartResponse?.seller ?: userLocalStore.observeSeller().data?.code

    override fun isSellerMode(): Boolean = userLocalStore.observeSeller().data == null

    /**
     * Moves the cart to the seller (by default the one stored for the chosen address) when it
     * buys from another. False when it already bought from that seller; true when it had to be
     * moved (its products and prices may have changed, and the cart is read again) or could not
     * be, so the user looks at the cart before going on.
     */
    override suspend fun verifySeller(sellerId: String?): ApiResult<Boolean> {
        val code = sellerId ?: userLocalStore.observeSeller().data?.code
            ?: return ApiResult(true).also { deliveryAvailable = false }
        if (cartResponse?.seller == code) return ApiResult(false).also { deliveryAvailable = true }
        val result = repository.changeSeller(bearer, apiKey, getCartId(), ChangeSellerRequestBody(code))
        deliveryAvailable = result.error == null
        if (deliveryAvailable) load(CartListenerType.Delivery.Changed)
        return ApiResult(true, result.message, result.error, result.code)
    }

    /**
     * Moves the cart to the request's seller; the products that seller can't sell come back as
     * removedItems.
     */
    override suspend fun changeSeller(deliveryRequest: DeliveryRequest): ApiResult<DeliveryResponse> {
        val before = lines
        val result = repository.changeSeller(bearer, apiKey, getCartId(), ChangeSellerRequestBody(deliveryRequest.sellerCode))
        val changed = result.data ?: return ApiResult(message = result.message, error = result.error, code = result.code)
        load(CartListenerType.Delivery.Changed)
        val removed = before.filter { it.ean in changed.removedItems.orEmpty() }.map { Item(it.name, it.imageUrl) }
        return ApiResult(DeliveryResponse(removed, null), code = result.code)
    }

    override suspend fun setPickupPerson(
        deliveryRequest: DeliveryRequest,
        pickupPersonAddress: PickupPersonAddress?
    ): ApiResult<DeliveryResponse> {
        pickupPerson = pickupPersonAddress
        return changeSeller(deliveryRequest)
    }

    /**
     * A category the seller restricts to adults is Success(true) once the user confirmed being an
     * adult, IsAdultFailure when the profile says the user is not one, and Success(false) (ask)
     * otherwise; any other category is NotRequired. Without a seller the address is required.
     */
    override suspend fun checkAdultRestriction(categoryId: String): IsAdultGeneralResponse {
        val seller = getSellerId() ?: return IsAdultGeneralResponse.AddressRequired
        val restrictions = repository.fetchRestrictions(seller, apiKey)
        val list = restrictions.data ?: return if (restrictions.error is IOException) IsAdultGeneralResponse.NoInternet
            else IsAdultGeneralResponse.CategoriesServerError
        if (list.none { it.categoryId == categoryId }) return IsAdultGeneralResponse.NotRequired
        if (adultConfirmed) return IsAdultGeneralResponse.Success(true)
        val userId = userLocalStore.observeFullUser().data?.id ?: return IsAdultGeneralResponse.Success(false)
        val profile = repository.fetchUserProfile(bearer, apiKey, userId)
        return when {
            profile.error is IOException -> IsAdultGeneralResponse.NoInternet
            profile.error != null -> IsAdultGeneralResponse.IsAdultServerError
            profile.data?.isAdult == false -> IsAdultGeneralResponse.IsAdultFailure
            else -> IsAdultGeneralResponse.Success(false)
        }
    }

    /**
     * For the adult dialog: records on the user's profile that the user confirmed being an adult.
     * Otherwise: reads the cart again and tells whether every product is still in stock.
     */
    override suspend fun validateStock(forAdultDialog: Boolean): Boolean {
        if (forAdultDialog) {
            val userId = userLocalStore.observeFullUser().data?.id.orEmpty()
            val confirmed = repository.updateAdultStatus(bearer, apiKey, true, userId).data == true
            if (confirmed) adultConfirmed = true
            return confirmed
        }
        load(null)
        return cartResponse?.messages.orEmpty().none { it.code == ITEM_NOT_AVAILABLE }
    }

    override fun isAdultConfirmed(): Boolean = adultConfirmed

    override fun setAdultConfirmed(isAdultConfirmed: Boolean) {
        adultConfirmed = isAdultConfirmed
    }

    override fun getSlaWindows(): List<SlaWindowsModel> = slaWindows

    override fun setSlaWindows(slaWindows: List<SlaWindowsModel>) {
        this.slaWindows = slaWindows
    }

    override fun getSelectedDeliveryWindow(): DeliveryWindowModel = selectedWindow

    override fun selectDeliveryWindow(
        selectedDate: String,
        selectedMode: String,
        selectedStore: String,
        expandStableIds: String,
        selectedWindow: DeliveryWindowModel
    ) {
        this.selectedWindow = selectedWindow
    }

    override fun getPlpArguments(): PlpArguments = plpArguments

    override fun setPlpArguments(plpArguments: PlpArguments) {
        this.plpArguments = plpArguments
    }

    override fun getDeliveryInfo(): DeliveryInfo = deliveryInfo

    override fun setDeliveryInfo(deliveryInfo: DeliveryInfo) {
        this.deliveryInfo = deliveryInfo
    }

    // endregion

    // region Coupon

    override fun getCouponCode(): String = cartResponse?.couponCode.orEmpty()

    override fun removeCoupon(couponCode: String) {
        scope.launch {
            val result = calls.withLock { call { cartApi.removeCoupon(bearer, apiKey) }.also { it.data?.let(::apply) } }
            notify(if (result.data != null) CartListenerType.Coupon.Removed else CartListenerType.Coupon.Edited(result.message))
        }
    }

    override fun setCouponApplied(isCouponApplied: Boolean) {
        couponApplied = isCouponApplied
    }

    override fun setTotalDiscount(totalDiscount: Float) {
        this.totalDiscount = totalDiscount
    }

    // endregion

    // region Session and flags

    /** Signed in: a session key is stored. */
    override fun isSessionActive(): Boolean = userLocalStore.getSessionKey().isNotEmpty()

    override fun isGuest(): Boolean = !isSessionActive()

    override fun isEligible(): Boolean = isSessionActive() && !isLocked()

    override fun isLocked(): Boolean = checkoutInProgress || busy

    override fun getCheckoutEnabled(): Boolean = !isCartEmpty() && !hasPendingUpdates() && !isLocked()

    /** The cart lives on the shop's server, so it never works offline. */
    override fun isOfflineAllowed(): Boolean = false

    override fun setUserState(userState: UserState) {
        this.userState = userState
    }

    /** Records that the checkout was opened. */
    override suspend fun saveFlag(flag: Boolean): Boolean {
        userLocalStore.setFlagCheckoutAlreadyOpened(flag)
        return true
    }

    override fun clearErrors() {
        cartResponse = cartResponse?.copy(messages = emptyList())
    }

    override fun isFromDeepLink(): Boolean = fromDeepLink

    override fun setFromDeepLink(isFromDeepLink: Boolean) {
        fromDeepLink = isFromDeepLink
    }

    override fun setFromBottomMenu(isFromBottomMenu: Boolean) {
        fromBottomMenu = isFromBottomMenu
    }

    override fun setCategoriesFromHome(isCategoriesFromHome: Boolean) {
        categoriesFromHome = isCategoriesFromHome
    }

    override fun setSearchRequest(searchRequest: SearchRequest) {
        this.searchRequest = searchRequest
    }

    override fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
    }

    override fun setCartLoading(isCartLoading: Boolean) {
        loading.postValue(isCartLoading)
    }

    override fun setNotifyOnChange(shouldNotify: Boolean) {
        notifyOnChange = shouldNotify
    }

    override fun setExpressCheckout(isExpressCheckout: Boolean) {
        expressCheckout = isExpressCheckout
    }

    override fun setRetryEnabled(isRetryEnabled: Boolean) {
        retryEnabled = isRetryEnabled
    }

    override fun setOfflineMode(isOfflineMode: Boolean) {
        offlineMode = isOfflineMode
    }

    override fun setCheckoutInProgress(isCheckoutInProgress: Boolean) {
        checkoutInProgress = isCheckoutInProgress
    }

    override fun setGiftWrap(isGiftWrap: Boolean) {
        giftWrap = isGiftWrap
    }

    override fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
    }

    // endregion

    // region Listeners

    override fun setItemFilter(itemFilter: ProductFilter) {
        if (itemFilter !in listeners) listeners += itemFilter
        // The first screen that listens starts from the cart the shop already holds.
        if (cartResponse == null && isSessionActive()) refreshCart(false)
    }

    override fun removeItemFilter(itemFilter: ProductFilter) {
        listeners -= itemFilter
    }

    override fun notifyCartChanged() {
        notify(CartListenerType.Cart.Changed)
    }

    /**
     * Tells every listener, on the main thread, unless notifications are switched off.
     */
    private fun notify(event: CartListenerType) {
        if (!notifyOnChange) return
        mainHandler.post { listeners.forEach { it.matches(event) } }
    }

    // endregion

    companion object {
        /** The most products one cart holds. */
        const val CART_LIMIT = 100
        const val ITEM_NOT_AVAILABLE = "itemQuantityNotAvailable"
    }
}
