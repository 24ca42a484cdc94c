package uistate

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import event.PaymentsEvent

/**
 * What the payments screen shows or does next. The host reads each state as it arrives and sends
 * ResetState once it has acted on those that navigate.
 */
sealed class PaymentsUiState {
    object Idle : PaymentsUiState()
    object Loading : PaymentsUiState()
    object NavigateToPayment : PaymentsUiState()
    object NavigateToNewCard : PaymentsUiState()
    object NavigateToNorvilioValidation : PaymentsUiState()

    /** The bank account is about to be read; the host shows the loader and asks for it. */
    object LoadingBankAccount : PaymentsUiState()
    object BankAccountError : PaymentsUiState()

    sealed class GetUrlToAddCard : PaymentsUiState() {
        /**
         * The web page where the card is added, with the addresses the page ends on when the card
         * is accepted or rejected.
         */
        data class SuccessfulState(
            val title: String,
            val errorMessage: String,
            val url: String,
            val successUrl: String = "",
            val rejectedUrl: String = ""
        ) : GetUrlToAddCard()

        object ErrorState : GetUrlToAddCard()
    }

    sealed class GetCardList : PaymentsUiState() {
        /** The user's cards; hasBankAccount tells whether the user has a bank account. */
        data class SuccessfulState(val cards: List<PaymentCard>, val hasBankAccount: Boolean) : GetCardList()
    }

    sealed class RefreshCardList : PaymentsUiState() {
        data class SuccessfulState(val cards: List<PaymentCard>) : RefreshCardList()
    }

    sealed class DelteCardUiState : PaymentsUiState() {
        data class SuccessfulState(val cards: List<PaymentCard>) : DelteCardUiState()
        object ErrorState : DelteCardUiState()

        /** The card can only go once the user has a bank account for refunds. */
        object BankAccountRequiredState : DelteCardUiState()
    }

    data class NavigationToPaymentWithMessageState(val icon: Int?, val message: String) : PaymentsUiState()

    /** Something failed; retryEvent is what the retry sends again. */
    data class GenericErrorState(val retryEvent: PaymentsEvent) : PaymentsUiState()
}
