/*
 * Defines every action the checkout flow can receive as one closed set of types. Subtypes that
 * need input are data classes holding their payload, and the rest are payload-free objects. Code
 * that switches on an intent can list each subtype without an else branch.
 */
package app.checkout.intent

import com.norvilio.reg.spid35app.checkout.ui.PickupPersonForm
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import delivery.DeliveryInfo

/**
 * Because the class is sealed, adding a subtype makes every exhaustive when over it fail to
 * compile until the new case is handled.
 */
sealed class CheckoutIntent {

    /**
     * Thanks to the defaults, GetCheckout("card") equals GetCheckout("card", false, null).
     */
    data class GetCheckout(
        val paymentMethod: String?,
        val isAfterCoupon: Boolean = false,
        val couponCode: String? = null
    ) : CheckoutIntent()
    /**
     * Both fields are nullable and have no defaults, so callers must pass each one, even if only
     * as null.
     */
    data class ValidateCuponCode(val code: String?, val isDelete: Boolean?) : CheckoutIntent()
    /**
     * The generated equals compares daysOfTheWeekNames by array reference, so two intents with
     * identical day names in separate arrays are not equal.
     */
    data class AddDeliveryUiIntent(
        val deliveryInfo: DeliveryInfo,
        val pickupPerson: PickupPersonForm,
        val startDate: String,
        val today: String,
        val daysOfTheWeekNames: Array<String>
    ): CheckoutIntent()
    data class AddDeliveryPickupPersonUiIntent(
        val deliveryInfo: DeliveryInfo,
        val pickupPerson: PickupPersonForm
    ): CheckoutIntent()
    /**
     * Carries the same date fields as AddDeliveryUiIntent, minus the pickup person.
     */
    data class SaveDateWithRestrictionLocallyUiIntent(
        val deliveryInfo: DeliveryInfo,
        val startDate: String,
        val today: String,
        val daysOfTheWeekNames: Array<String>
    ): CheckoutIntent()

    /**
     * Each object is a single instance, so any two uses of the same intent compare equal.
     */
    object GetPaymentTypeUiIntent: CheckoutIntent()
    object GetPaymentInstallmentUiIntent: CheckoutIntent()

    object ValidateCheckoutInformationUiIntent: CheckoutIntent()

    object ProductAvailabilityUiIntent: CheckoutIntent()
    object CreateOrderUiIntent: CheckoutIntent()
    /**
     * The generated toString includes cardToken and paymentRequestBody in full.
     */
    data class ConfirmCheckoutUiIntent(
        val paymentRequestBody: PaymentRequestBody,
        val cardToken: String
    ): CheckoutIntent()
    object GetOTPPasswordUiIntent: CheckoutIntent()
    object UpdateOTPUiIntent: CheckoutIntent()
    object SetCheckoutUiIntent: CheckoutIntent()

    object AcceptTermsUiIntent: CheckoutIntent()
    object BackPressedUiIntent: CheckoutIntent()
    object CancelCheckoutUiIntent: CheckoutIntent()
    object ChangeAddressUiIntent: CheckoutIntent()
    object ChangePaymentMethodUiIntent: CheckoutIntent()
    object ClearCheckoutUiIntent: CheckoutIntent()
    object CloseCheckoutUiIntent: CheckoutIntent()
    object DeleteCardUiIntent: CheckoutIntent()
    object DismissErrorUiIntent: CheckoutIntent()
    object GetCardsUiIntent: CheckoutIntent()
    object RetryUiIntent: CheckoutIntent()
    object ShowTermsUiIntent: CheckoutIntent()

    /** The screen handled the last state; the view model goes back to Idle. */
    object EmptyIntentI: CheckoutIntent()
    object GetAddressLocal: CheckoutIntent()
    object GetUserCheckout: CheckoutIntent()
    object DeliveryAdded: CheckoutIntent()
    object RetryAddDelivery: CheckoutIntent()
    object PickupAdded: CheckoutIntent()
    object AcceptDeliveryAlert: CheckoutIntent()
    /** Change the delivery day and time. */
    object Discount: CheckoutIntent()
    /** Change who picks the order up. */
    object Pay: CheckoutIntent()
    /** The user confirmed the purchase: the user is checked before paying. */
    object PaymentConfirmed: CheckoutIntent()
}
