package com.norvilio.reg.spid35app.checkout.presentation.uistate

import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import delivery.DeliveryInfo

/**
 * What the checkout screen shows or does next, one state at a time. The screen handles a state
 * and, for most of them, sends an intent that brings the view model back to [Idle].
 */
sealed class CheckoutUiState {
    object Idle : CheckoutUiState()

    sealed class GetCheckout : CheckoutUiState() {
        /** The checkout computed; isAfterCoupon with couponCode when a coupon was just applied. */
        data class Success(
            val checkout: Checkout,
            val isAfterCoupon: Boolean = false,
            val couponCode: String? = null
        ) : GetCheckout()

        object Error : GetCheckout()
    }

    sealed class GetAddressLocal : CheckoutUiState() {
        data class JustGetAddressSuccessfulState(val address: Address) : GetAddressLocal()
        object ErrorState : GetAddressLocal()
    }

    sealed class GetCardList : CheckoutUiState() {
        data class SuccessfulState(val cards: List<PaymentCard>, val hasBankAccount: Boolean) : GetCardList()
        object ErrorState : GetCardList()
    }

    sealed class GetUserCheckoutUiState : CheckoutUiState() {
        data class SuccessfulState(val user: FullUserModel) : GetUserCheckoutUiState()
    }

    sealed class AddDeliveryResultUiState : CheckoutUiState() {
        data class SuccessfulState(val deliveryInfo: DeliveryInfo) : AddDeliveryResultUiState()
        object ErrorState : AddDeliveryResultUiState()
    }

    sealed class AddPickupResultUiState : CheckoutUiState() {
        data class SuccessfulState(val pickupPerson: PickupPersonForm) : AddPickupResultUiState()
        object ErrorState : AddPickupResultUiState()
    }

    sealed class GetCuponValidationUiState : CheckoutUiState() {
        /** The coupon service's answer: 200 when the coupon was applied or removed. */
        data class SuccessfulState(val statusCode: Int, val errorMessage: String?) : GetCuponValidationUiState()
        object ErrorState : GetCuponValidationUiState()
        /** The coupon could not be removed, so it stays applied. */
        data class DeleteCouponErrorState(val coupon: String?) : GetCuponValidationUiState()
    }

    sealed class ValidateUserUiState : CheckoutUiState() {
        object Allowed : ValidateUserUiState()
        object Blacklisted : ValidateUserUiState()
    }

    sealed class PaymentCheckoutUiState : CheckoutUiState() {
        data class SuccessfulState(val response: PaymentResponseBody) : PaymentCheckoutUiState()
        data class ErrorState(val errorCode: String?, val errorMessage: String?) : PaymentCheckoutUiState()
    }

    /** The delivery days and slots served again, after adding the delivery failed. */
    data class NewSlaUiState(val slas: List<SlaWindowsModel>) : CheckoutUiState()

    data class GenericErrorState(val message: String?) : CheckoutUiState()

    object NavigateToMain : CheckoutUiState()
    object DeliverySaved : CheckoutUiState()
    object BankAccountDeleted : CheckoutUiState()
    object NavigateToBankAccount : CheckoutUiState()
    object NavigateToDeliveryMode : CheckoutUiState()
    object NavigateToAddressModule : CheckoutUiState()
    object NavigateToPickupPerson : CheckoutUiState()
    object NavigateToPayments : CheckoutUiState()
    object ShowDeliveryAlert : CheckoutUiState()
}
