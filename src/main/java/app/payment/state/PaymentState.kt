/*
 * Models the payment flow as one sealed hierarchy, so a when over PaymentState can cover every
 * case without an else branch. Card fetches report loading, empty or a card list, and navigation
 * carries the payment URL with its success and rejection URLs. The generic error keeps the
 * PaymentsEvent that led to it.
 */
package app.payment.state

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import event.PaymentsEvent

sealed class PaymentState {

    sealed class PaymentCardsResult: PaymentState() {
        object Loading: PaymentCardsResult()
        object Empty: PaymentCardsResult()
        data class SuccessfulState(val list: List<PaymentCard>): PaymentCardsResult()
    }
    sealed class CardListResult: PaymentState() {
        data class SuccessfulState(val list: List<PaymentCard>): CardListResult()
    }

    sealed class CardsWithBankResult: PaymentState() {
        /**
         * Pairs the card list with a flag for a bank account, so one state carries both.
         */
        data class SuccessfulState(val list: List<PaymentCard>, val hasBankAccount: Boolean): CardsWithBankResult()
    }

    sealed class Navigation : PaymentState() {
        /**
         * Pending holds no URLs; only SuccessfulState carries them.
         */
        object Pending: Navigation()
        data class SuccessfulState(val url: String, val successUrl: String, val rejectedUrl: String) : Navigation()
    }

    data class NavigationToPaymentWithMessageState(val iconResource: Int, val msg: String) : PaymentState()

    object Idle : PaymentState()
    object Closed : PaymentState()
    object Dismissed : PaymentState()
    object Processing : PaymentState()
    object Completed : PaymentState()
    object Cancelled : PaymentState()
    data class GenericErrorState(val originalIntent: PaymentsEvent) : PaymentState()
}
