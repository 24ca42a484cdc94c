/*
 * Defines the closed set of states a checkout flow can report, as one sealed hierarchy. Plain
 * singleton objects cover lifecycle and loading conditions. Nested sealed families group states by
 * concern: address, cards, checkout result, coupon, user, pickup, delivery and payment. Most
 * families pair an idle object with a data-carrying success class. Because every subtype is
 * declared here, a `when` over CheckoutState or any one family can be exhaustive without an else
 * branch.
 */
package checkout.state

import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import delivery.DeliveryInfo

/**
 * Object states are singletons, so they compare by identity. Data class states compare by their
 * fields, so two instances with equal payloads are equal.
 */
sealed class CheckoutState {
    object ClosedState : CheckoutState()
    object EmptyState : CheckoutState()
    object DisabledState : CheckoutState()
    object HiddenState : CheckoutState()
    object OpenedState : CheckoutState()
    object CancelledState : CheckoutState()
    object StartedState : CheckoutState()
    object FinishedState : CheckoutState()
    object RetryState : CheckoutState()
    object RefreshingState : CheckoutState()
    object LoadingState : CheckoutState()
    object SkippedState : CheckoutState()
    object DismissedState : CheckoutState()
    /**
     * errorCode defaults to null, so GenericErrorState() is a valid error with no code attached.
     */
    data class GenericErrorState(val errorCode: String? = null) : CheckoutState()

    //region ADDRESS STATES
    sealed class AddressState : CheckoutState() {
        object AddressIdle : AddressState()
        data class JustGetAddressSuccessfulState(val address: Address) : AddressState()
    }
    //endregion

    //region PAYMENT CARDS STATES
    sealed class PaymentCardsState : CheckoutState() {
        object PaymentCardsIdle : PaymentCardsState()
        /**
         * Several families declare their own SuccessfulState, so references must name the family,
         * for example PaymentCardsState.SuccessfulState versus CouponState.SuccessfulState.
         */
        data class SuccessfulState(val list: List<PaymentCard>, val hasBankAccount: Boolean) : PaymentCardsState()
    }
    //endregion

    //region CHECKOUT SUCCESS STATES
    sealed class CheckoutSuccessState : CheckoutState() {
        object CheckoutIdle : CheckoutSuccessState()
        /**
         * Nothing here ties couponCode to isAfterCoupon, so couponCode may be null even when
         * isAfterCoupon is true.
         */
        data class Success(
            val isAfterCoupon: Boolean,
            val checkout: Checkout,
            val couponCode: String?
        ) : CheckoutSuccessState()
    }
    //endregion

    //region COUPON STATES
    sealed class CouponState : CheckoutState() {
        object CouponIdle : CouponState()
        /**
         * Neither field is constrained here, so any Int is accepted as state.
         */
        data class SuccessfulState(val state: Int, val message: String) : CouponState()
        data class DeleteCouponErrorState(val couponCode: String?) : CouponState()
    }
    //endregion

    //region USER STATES
    sealed class UserState2 : CheckoutState() {
        object UserIdle : UserState2()
        data class SuccessfulState(val userModel: FullUserModel) : UserState2()
    }
    //endregion

    //region SLA STATES
    data class NewSlaUiState(val sla: List<SlaWindowsModel>) : CheckoutState()
    //endregion

    //region PICKUP STATES
    sealed class PickupState : CheckoutState() {
        object PickupIdle : PickupState()
        data class SuccessfulState(val pickupPerson: PickupPersonForm) : PickupState()
    }
    //endregion

    //region DELIVERY STATES
    sealed class DeliveryState : CheckoutState() {
        object DeliveryIdle : DeliveryState()
        data class SuccessfulState(val deliveryInfo: DeliveryInfo) : DeliveryState()
    }
    //endregion

    //region PAYMENT STATES
    sealed class PaymentState : CheckoutState() {
        /**
         * PaymentState has no idle object, so an instance is always either an error or a success.
         * Both error keys may be null.
         */
        data class ErrorState(val errorKey: String?, val visualErrorKey: String?) : PaymentState()
        data class SuccessfulState(val paymentResponseData: PaymentResponseBody) : PaymentState()
    }
    //endregion

    sealed class SecondaryState : CheckoutState() {
        /**
         * SecondaryState carries no data and only distinguishes idle from done.
         */
        object SecondaryIdle : SecondaryState()
        object SecondaryDone : SecondaryState()
    }
}
