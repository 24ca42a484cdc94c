/*
 * Turns CheckoutIntent values into CheckoutUiState values on one LiveData, mostly by launching
 * viewModelScope coroutines that call the shop's API and then set the resulting state. Each
 * request builds its authorization header and fetches the user id afresh. Coupon removal is the
 * exception. It goes through the cart facade, whose events reach couponListener, which is
 * registered in init and unregistered in onCleared. Delivery promise and delivery windows go out
 * on their own LiveData fields next to the main state.
 */
package checkout

import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import app.cart.api.CartFacade
import app.cart.api.ProductFilter
import app.checkout.PayCheckoutUseCase
import app.checkout.intent.CheckoutIntent
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.checkout.presentation.uistate.CheckoutUiState
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import delivery.DeliveryInfo
import delivery.DeliveryRequest
import events.CheckoutEvent
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The checkout's view model: CheckoutLayout sends it intents through [processIntent] and follows
 * [uiStates]. It loads the cards, the user, the address and the checkout from the shop's
 * services, applies and removes coupons, keeps the delivery and the pickup person chosen, checks
 * the user before paying and pays through PayCheckoutUseCase.
 */
class CheckoutViewModel @Inject constructor(
    private val repository: SpidApi,
    private val cartFacade: CartFacade,
    private val payCheckoutUseCase: PayCheckoutUseCase,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val analyticsLogger: AnalyticsLogger
) : ViewModel() {

    /**
     * Holds only the latest state, so a later intent overwrites an earlier result. viewModelScope
     * runs on the main dispatcher, which lets coroutines set value directly.
     */
    private val states = MutableLiveData<CheckoutUiState>(CheckoutUiState.Idle)
    val uiStates: LiveData<CheckoutUiState> = states

    /**
     * Stays unset when the seller fetch fails or no promise range contains the unit count.
     */
    private val promise = MutableLiveData<String>()

    /** The delivery promise in minutes for the cart's units, from the store's promises. */
    val promiseTime: LiveData<String> = promise

    /**
     * Starts empty and is replaced only by a GetCheckout whose delivery ways differ from it.
     */
    private val slas = MutableLiveData<List<SlaWindowsModel>>(emptyList())

    /** The delivery ways of the cart, with their days and windows, from its latest checkout. */
    val slaWindows: LiveData<List<SlaWindowsModel>> = slas

    /** The coupon being removed; the cart service tells when its removal is done. */
    private var removingCoupon: String? = null

    /**
     * Answers cart events only while a removal is pending. Removed posts a 200 success, the same
     * shape a coupon validation uses. Edited or NoInternet posts a removal error with the code: a
     * pending "SAVE10" followed by NoInternet gives DeleteCouponErrorState("SAVE10"). Returning
     * true clears the pending code, so only the first matching event is answered.
     */
    private val couponListener = object : ProductFilter {
        override fun matches(listenerType: CartListenerType): Boolean {
            // With no removal pending, every event is declined.
            val code = removingCoupon ?: return false
            when (listenerType) {
                CartListenerType.Coupon.Removed ->
                    states.value = CheckoutUiState.GetCuponValidationUiState.SuccessfulState(200, null)
                is CartListenerType.Coupon.Edited, CartListenerType.Coupon.NoInternet ->
                    states.value = CheckoutUiState.GetCuponValidationUiState.DeleteCouponErrorState(code)
                else -> return false
            }
            removingCoupon = null
            return true
        }
    }

    /**
     * The filter is registered once for the life of this view model.
     */
    init {
        cartFacade.setItemFilter(couponListener)
        viewModelScope.launch {
            val units = cartFacade.getUnitCount()
            // Ranges are inclusive. With 3 units and promises 1..2 and 3..5, the second one's
            // promise is chosen; the first match wins when ranges overlap.
            repository.getSeller().data?.promises?.firstOrNull { units in it.from..it.to }?.let {
                promise.value = it.promise.toString()
            }
        }
    }

    /**
     * Re-read on each use, so a newer session key is picked up by the next request.
     */
    private val bearer: String get() = "Bearer ${getSessionKeyLocalUseCase()}"

    /**
     * Empty when there is no current user.
     */
    private suspend fun userId(): String = repository.getCurrentUser().data?.id.orEmpty()

    fun processIntent(intent: CheckoutIntent) {
        when (intent) {
            CheckoutIntent.EmptyIntentI -> states.value = CheckoutUiState.Idle
            CheckoutIntent.GetAddressLocal -> viewModelScope.launch {
                val address = repository.getDefaultAddress().data
                states.value = if (address != null) {
                    CheckoutUiState.GetAddressLocal.JustGetAddressSuccessfulState(address)
                } else {
                    CheckoutUiState.GetAddressLocal.ErrorState
                }
            }
            CheckoutIntent.GetCardsUiIntent -> viewModelScope.launch {
                val userId = userId()
                // Cards and accounts are fetched one after the other. Only the cards decide
                // success; a failed account fetch counts as having no accounts.
                val cards = repository.fetchPaymentCards(bearer, getConsumerUseCase(), userId).data
                val accounts = repository.fetchBankAccounts(bearer, getConsumerUseCase(), userId).data?.accounts
                states.value = if (cards != null) {
                    CheckoutUiState.GetCardList.SuccessfulState(cards, !accounts.isNullOrEmpty())
                } else {
                    CheckoutUiState.GetCardList.ErrorState
                }
            }
            CheckoutIntent.GetUserCheckout -> viewModelScope.launch {
                val result = repository.fetchUserProfile(bearer, getConsumerUseCase(), userId())
                // Falls back to the locally held current user. The error message shown comes from
                // the profile call.
                val user = result.data ?: repository.getCurrentUser().data
                states.value = if (user != null) {
                    CheckoutUiState.GetUserCheckoutUiState.SuccessfulState(user)
                } else {
                    CheckoutUiState.GenericErrorState(result.message)
                }
            }
            is CheckoutIntent.GetCheckout -> viewModelScope.launch {
                // The checkout is priced with the delivery window chosen so far.
                val checkout = repository.createCheckout(bearer, getConsumerUseCase(), userId(), cartFacade.getCartId(), chosenWindow()).data
                // Setting only a changed list avoids notifying slaWindows observers with an equal
                // list.
                if (checkout != null && checkout.slas != slas.value) slas.value = checkout.slas
                states.value = if (checkout != null) {
                    CheckoutUiState.GetCheckout.Success(checkout, intent.isAfterCoupon, intent.couponCode)
                } else {
                    CheckoutUiState.GetCheckout.Error
                }
            }
            is CheckoutIntent.ValidateCuponCode -> {
                // A null isDelete counts as false and goes to validation.
                if (intent.isDelete == true) {
                    // The pending code is set before the removal starts, so couponListener can
                    // match an event delivered during the call.
                    removingCoupon = intent.code.orEmpty()
                    cartFacade.removeCoupon(intent.code.orEmpty())
                } else {
                    viewModelScope.launch {
                        val response = repository.validateCoupon(
                            bearer, getConsumerUseCase(), userId(), cartFacade.getCartId(), intent.code.orEmpty()
                        ).data
                        // A response with a status code counts as answered even if that status
                        // reports a rejected coupon; the error message goes along with it.
                        val statusCode = response?.statusCode
                        states.value = if (statusCode != null) {
                            CheckoutUiState.GetCuponValidationUiState.SuccessfulState(statusCode, response.errorMessage)
                        } else {
                            CheckoutUiState.GetCuponValidationUiState.ErrorState
                        }
                    }
                }
            }
            is CheckoutIntent.AddDeliveryUiIntent -> {
                // The labelled delivery is both stored in the cart and sent to the view.
                val delivery = labelled(intent.deliveryInfo, intent.startDate, intent.today, intent.daysOfTheWeekNames)
                cartFacade.setDeliveryInfo(delivery)
                states.value = CheckoutUiState.AddDeliveryResultUiState.SuccessfulState(delivery)
            }
            is CheckoutIntent.AddDeliveryPickupPersonUiIntent -> viewModelScope.launch {
                // Seller from the cart first, then the seller's code, else empty.
                val seller = cartFacade.getSellerId() ?: repository.getSeller().data?.code.orEmpty()
                val result = cartFacade.setPickupPerson(DeliveryRequest(seller), intent.pickupPerson.toPickupPersonAddress())
                states.value = if (result.error == null) {
                    CheckoutUiState.AddPickupResultUiState.SuccessfulState(intent.pickupPerson)
                } else {
                    CheckoutUiState.AddPickupResultUiState.ErrorState
                }
            }
            // Each intent from here to Pay maps to exactly one state, with no request.
            CheckoutIntent.DeliveryAdded -> states.value = CheckoutUiState.DeliverySaved
            CheckoutIntent.PickupAdded -> states.value = CheckoutUiState.NavigateToMain
            CheckoutIntent.RetryAddDelivery -> viewModelScope.launch {
                val checkout = repository.createCheckout(bearer, getConsumerUseCase(), userId(), cartFacade.getCartId(), chosenWindow()).data
                states.value = if (checkout != null) CheckoutUiState.NewSlaUiState(checkout.slas) else CheckoutUiState.GetCheckout.Error
            }
            CheckoutIntent.AcceptDeliveryAlert -> states.value = CheckoutUiState.NavigateToDeliveryMode
            CheckoutIntent.ChangePaymentMethodUiIntent -> states.value = CheckoutUiState.NavigateToPayments
            CheckoutIntent.ChangeAddressUiIntent -> states.value = CheckoutUiState.NavigateToAddressModule
            CheckoutIntent.Discount -> states.value = CheckoutUiState.NavigateToDeliveryMode
            CheckoutIntent.Pay -> states.value = CheckoutUiState.NavigateToPickupPerson
            // Checks the user before paying. A profile means allowed, and an ApiError whose key is
            // USER_BLACKLISTED means blacklisted. Any other failure becomes a generic error with
            // the message.
            CheckoutIntent.PaymentConfirmed -> viewModelScope.launch {
                val result = repository.fetchUserProfile(bearer, getConsumerUseCase(), userId())
                states.value = when {
                    result.data != null -> CheckoutUiState.ValidateUserUiState.Allowed
                    (result.error as? ApiError)?.errKey == USER_BLACKLISTED -> CheckoutUiState.ValidateUserUiState.Blacklisted
                    else -> CheckoutUiState.GenericErrorState(result.message)
                }
            }
            is CheckoutIntent.ConfirmCheckoutUiIntent -> viewModelScope.launch {
                // A card pays as itself (its token); another method by its kind.
                val body = intent.paymentRequestBody
                // An empty card token leaves the body's own payment method unchanged.
                val result = payCheckoutUseCase.payForCheckout(body.copy(paymentMethod = intent.cardToken.ifEmpty { body.paymentMethod }))
                val response = result.data
                // Success requires an order group. Otherwise the error key is null unless the
                // error is an ApiError.
                states.value = if (response?.orderGroup != null) {
                    CheckoutUiState.PaymentCheckoutUiState.SuccessfulState(response)
                } else {
                    CheckoutUiState.PaymentCheckoutUiState.ErrorState((result.error as? ApiError)?.errKey, result.message)
                }
            }
            else -> Unit
        }
    }

    /** The start of the delivery window chosen, which the shop prices the checkout with; empty for none. */
    private fun chosenWindow(): String = cartFacade.getDeliveryInfo().windowStart

    /**
     * The delivery as the summary shows it: a scheduled one reads its day (today, or the weekday
     * name, Sunday first) and its window; an express one keeps its title and promise.
     */
    private fun labelled(delivery: DeliveryInfo, startDate: String, today: String, weekdays: Array<String>): DeliveryInfo {
        // Express deliveries and deliveries with no start date keep their own texts.
        if (delivery.isExpress || startDate.isEmpty()) return delivery
        // Only the date part is parsed. An unreadable date returns the delivery unchanged, and
        // since the format is lenient by default, a month of 13 rolls into the next year.
        val day = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startDate.take(10)) }.getOrNull()
            ?: return delivery
        val calendar = Calendar.getInstance().apply { time = day }
        val now = Calendar.getInstance()
        // Compared on the device's default calendar and time zone.
        val isToday = calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so 2026-01-05, a Monday, gives 2 and
        // weekdays[1]. A shorter array yields "".
        val dayName = if (isToday) today else weekdays.getOrElse(calendar.get(Calendar.DAY_OF_WEEK) - 1) { "" }
        val window = delivery.timeWindows.firstOrNull { it.isSelected }?.formattedTimeWindow.orEmpty()
        // The window is set on the copy explicitly, which keeps it even when it is not a
        // primary-constructor property.
        return delivery.copy(title = dayName, subtitle = window).also { it.selectedWindow = delivery.selectedWindow }
    }

    /**
     * Sets the coupon the cart buys with: an empty code removes the one the cart holds, another
     * is checked and applied as the coupon field does.
     */
    fun setCouponCode(code: String) {
        // An empty code with no applied coupon matches the first case and does nothing.
        val applied = cartFacade.getCouponCode()
        when {
            code == applied -> Unit
            // removingCoupon is not set on this path, so couponListener posts no state for this
            // removal.
            code.isEmpty() -> cartFacade.removeCoupon(applied)
            else -> processIntent(CheckoutIntent.ValidateCuponCode(code, false))
        }
    }

    /** Forgets the user's data and cart on this device. */
    fun logout() {
        // Clearing the address runs in a coroutine, so the cart logout on the next line does not
        // wait for it.
        viewModelScope.launch { repository.clearDefaultAddress() }
        cartFacade.logoutCart()
    }

    fun clearCart() {
        cartFacade.clearCart()
    }

    fun sendEvent(event: CheckoutEvent) {
        // Only the event's name is logged.
        analyticsLogger.logEvent(event.name)
    }

    override fun onCleared() {
        // The filter is removed so the facade no longer calls into this cleared view model.
        cartFacade.removeItemFilter(couponListener)
    }

    companion object {
        /** The error key the account service answers for a user that may not buy. */
        const val USER_BLACKLISTED = "user_blacklisted"
    }
}
