/*
 * Declares the cart contract that the rest of the app calls. Cart contents and loading state are
 * exposed as LiveData, cart state is read and set through plain getters and setters, and
 * remote-style operations are suspend functions that return ApiResult, CartResponse or
 * GetCartWithFilteredErrorsResult values. Event filtering is delegated to ProductFilter objects
 * registered with setItemFilter and removed with removeItemFilter.
 */
package app.cart.api

import androidx.lifecycle.LiveData
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.GetCartWithFilteredErrorsResult
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.cartlib.domain.model.UserState
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import app.state2.PlpArguments
import cartresult.CartResult
import result.ApiResult
import delivery.DeliveryRequest
import app.cart.response.CartResponse
import delivery.DeliveryInfo
import javax.inject.Singleton
import search.SearchRequest

@Singleton
interface CartFacade {
    /**
     * Exposed as read-only LiveData, so observers cannot post values through this interface.
     */
    val cartItemsLiveData: LiveData<List<CartOrderItemModel>>
    val loadingLiveData: LiveData<Boolean>
    fun isPriceUpdated(): Boolean
    /**
     * A val with no setter here, unlike the flags that have set functions.
     */
    val isDeliveryAvailable: Boolean
    /**
     * Returns Unit, so the caller gets no value back from this suspend call.
     */
    suspend fun getCartSummary()
    fun isSynced(): Boolean
    fun resetCart()
    /**
     * Kotlin does not let an override redeclare default values, so every implementation uses these
     * defaults, and a call with no arguments passes false for both flags.
     */
    fun initializeCart(isRefresh: Boolean = false, isSilent: Boolean = false)
    fun getCartId(): String
    fun getDeliveryInfo(): DeliveryInfo
    fun getPlpArguments(): PlpArguments
    /**
     * Nullable, so callers must handle a missing seller id.
     */
    fun getSellerId(): String?
    fun getUnitCount(): Int
    fun getItemCount(): Int
    /**
     * Float, while getPriceFor returns Double, so mixing the two needs an explicit conversion.
     */
    fun getTotalAmount(): Float
    fun getCurrencyCode(): String
    fun getSlaWindows(): List<SlaWindowsModel>
    fun getSelectedDeliveryWindow(): DeliveryWindowModel
    /**
     * Nullable, unlike isCartEmpty, which always yields a Boolean.
     */
    fun getCart(): CartModel?
    fun isEligible(): Boolean
    fun isCartEmpty(): Boolean
    fun clearCart()
    fun logoutCart()
    /**
     * Both quantity and updateFlag are optional. quantity defaults to null and updateFlag to true.
     * itemListName names the list the product was added from (for analytics); showFeedback asks
     * for a message once the cart answers.
     */
    fun addProduct(
        productAddedModel: ProductAddedModel,
        quantity: Int? = null,
        productId: String = "",
        updateFlag: Boolean = true,
        itemListName: String = "",
        showFeedback: Boolean = false
    )

    fun updateProductExtra(productId: String, extra: ProductDataExtra)
    fun notifyCartChanged()
    /**
     * Takes the same parameters and defaults as addProduct, so the two calls are interchangeable
     * apart from direction.
     */
    fun removeProduct(
        productAddedModel: ProductAddedModel,
        quantity: Int? = null,
        productId: String = "",
        updateFlag: Boolean = true,
        itemListName: String = "",
        showFeedback: Boolean = false
    )
    /**
     * Has no quantity parameter, and updateFlag has no default here, unlike addProduct and
     * removeProduct, so every caller must pass it.
     */
    fun removeAll(
        productAddedModel: ProductAddedModel,
        productId: String = "",
        updateFlag: Boolean
    )
    fun setPlpArguments(plpArguments: PlpArguments)
    fun setDeliveryInfo(deliveryInfo: DeliveryInfo)
    fun setEditMode(isEditMode: Boolean)
    fun setCartLoading(isCartLoading: Boolean)
    fun setNotifyOnChange(shouldNotify: Boolean)
    /**
     * The filter type is ProductFilter, whose matches is called with a CartListenerType.
     */
    fun setItemFilter(itemFilter: ProductFilter)
    fun removeItemFilter(itemFilter: ProductFilter)
    fun setExpressCheckout(isExpressCheckout: Boolean)
    fun setRetryEnabled(isRetryEnabled: Boolean)
    fun setOfflineMode(isOfflineMode: Boolean)
    suspend fun getLatestCart()
    /**
     * Returns its own result type directly rather than wrapping it in ApiResult.
     */
    suspend fun getFilteredCart(): GetCartWithFilteredErrorsResult
    fun getLocalizedLabel(label: String): String?
    fun clearErrors()
    /**
     * notifyChanges defaults to false, so a plain refreshCart() call passes false.
     */
    fun refreshCart(notifyChanges: Boolean = false)
    fun getCouponCode(): String
    fun removeCoupon(couponCode: String)
    fun setCouponApplied(isCouponApplied: Boolean)
    fun setTotalDiscount(totalDiscount: Float)
    fun hasPendingUpdates(): Boolean
    suspend fun loadCartDetail()
    /**
     * forAdultDialog has no default, so each caller must choose it explicitly.
     */
    suspend fun validateStock(forAdultDialog: Boolean): Boolean
    fun setCheckoutInProgress(isCheckoutInProgress: Boolean)
    fun setGiftWrap(isGiftWrap: Boolean)
    fun isOfflineAllowed(): Boolean
    /**
     * These three calls share the ApiResult<CartResult> return type, so callers unwrap them the
     * same way.
     */
    suspend fun loadCartState(): ApiResult<CartResult>
    suspend fun fetchCartResult(): ApiResult<CartResult>
    suspend fun fetchSummaryResult(): ApiResult<CartResult>
    /**
     * Whether the signed-in user may buy from this category: the adult and category restrictions.
     */
    suspend fun checkAdultRestriction(categoryId: String): CartResponse.IsAdultGeneralResponse
    /**
     * The address may be null. The fully qualified return type is the same DeliveryResponse that
     * is imported and used by changeSeller.
     */
    suspend fun setPickupPerson(
        deliveryRequest: DeliveryRequest,
        pickupPersonAddress: PickupPersonAddress?
    ): ApiResult<com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse>

    suspend fun changeSeller(
        deliveryRequest: DeliveryRequest
    ): ApiResult<DeliveryResponse>

    /**
     * Defaults to null, so a no-argument call passes no seller id.
     */
    suspend fun verifySeller(sellerId: String? = null): ApiResult<Boolean>
    suspend fun saveCart(cart: CartModel)
    /**
     * These lookups accept a null key but return non-null values, so implementations must produce
     * a Badges object or a number even when the key is null.
     */
    fun getBadges(pricingKey: String?): Badges
    fun getStockFor(pricingKey: String?): Int
    fun getPriceFor(pricingKey: String?): Double
    fun getQuantityFor(pricingKey: String?): Int
    fun setUserState(userState: UserState)
    fun isGuest(): Boolean
    fun isSessionActive(): Boolean
    /**
     * Suspends, and the returned Boolean is separate from the flag that was passed in.
     */
    suspend fun saveFlag(flag: Boolean): Boolean
    fun setBusy(busy: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun isLocked(): Boolean
    fun getCheckoutEnabled(): Boolean
    fun isAdultConfirmed(): Boolean
    fun setAdultConfirmed(isAdultConfirmed: Boolean)
    fun setSlaWindows(slaWindows: List<SlaWindowsModel>)
    /**
     * All three string arguments are non-null and so must be supplied, for example as empty
     * strings when a caller has no value.
     */
    fun selectDeliveryWindow(
        selectedDate: String,
        selectedMode: String,
        selectedStore: String,
        expandStableIds: String,
        selectedWindow: DeliveryWindowModel
    )
    /**
     * True while no seller covers the chosen address and the user picks the store.
     */
    fun isSellerMode(): Boolean
    /**
     * How many products one cart can hold.
     */
    fun cartLimit(): Int
    fun isFromDeepLink(): Boolean
    fun setFromDeepLink(isFromDeepLink: Boolean)
    fun setFromBottomMenu(isFromBottomMenu: Boolean)
    fun setCategoriesFromHome(isCategoriesFromHome: Boolean)
    fun setSearchRequest(searchRequest: SearchRequest)

}
