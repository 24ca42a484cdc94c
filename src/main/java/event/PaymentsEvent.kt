package event

import paymentmethod.PaymentMethodItem

/**
 * What the payments screens ask of their view model.
 */
sealed class PaymentsEvent {
    /** Back to Idle, once the host has acted on the last state. */
    object ResetState : PaymentsEvent()

    /** Reads the user's bank account, then the cards. */
    object Load : PaymentsEvent()
    object GetBankAccount : PaymentsEvent()

    /** A card was added elsewhere; the list is read again. */
    object CardAdded : PaymentsEvent()
    data class NavigateToPaymentWithMessage(val icon: Int, val message: String) : PaymentsEvent()
    data class SelectPaymentMethod(val method: PaymentMethodItem) : PaymentsEvent()
    object NorvilioSelected : PaymentsEvent()

    /** The user confirmed deleting the card with this token. */
    data class CardSheetConfirmed(val cardToken: String) : PaymentsEvent()

    sealed class TypeSelection : PaymentsEvent() {
        /** A card type to add was chosen; showSheet is the confirmation sheet's last answer. */
        data class Selected(val type: String, val showSheet: Boolean) : TypeSelection()
    }
}
