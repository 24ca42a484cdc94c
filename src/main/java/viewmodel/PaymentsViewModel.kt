/*
 * Runs the payments screen from two entry points, onEvent and onAction. Both update a few
 * remembered fields and start requests through SpidApi or DeleteCardUseCase. Each request posts
 * Loading first, then a result, usually wrapped as a PaymentState and mapped to a PaymentsUiState
 * by reduce. Every request builds its Bearer header from the stored session key and first fetches
 * the current user for the id it sends.
 */
package viewmodel

import actions.PaymentAction
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import app.payment.state.PaymentState
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import event.PaymentsEvent
import kotlinx.coroutines.launch
import paymentmethod.PaymentMethodItem
import uistate.PaymentsUiState
import usecase.DeleteCardUseCase
import javax.inject.Inject

/**
 * The payments screen's view model: the user's bank account and cards, deleting a card and the
 * web page that adds one. Each answer of the shop becomes a PaymentState, which becomes the
 * PaymentsUiState the screen shows.
 */
class PaymentsViewModel @Inject constructor(
    private val context: Context,
    private val repository: SpidApi,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) : ViewModel() {

    /**
     * Starts as Idle; ResetState returns it there.
     */
    private val state = MutableLiveData<PaymentsUiState>(PaymentsUiState.Idle)
    val uiState: LiveData<PaymentsUiState> = state

    /**
     * Set only by loadBankAccountAndCards and kept for the card list it shows.
     */
    private var hasBankAccount = false
    /**
     * cardType and cardNumber hold the last chosen type and number; they are written but not read
     * by the requests shown.
     */
    private var cardType = ""
    private var cardNumber = ""
    /**
     * The method currently marked as selected, if any.
     */
    private var selected: PaymentMethodItem? = null

    fun onEvent(event: PaymentsEvent) {
        when (event) {
            PaymentsEvent.ResetState -> state.value = PaymentsUiState.Idle
            // Load starts no request: it only posts LoadingBankAccount, and the requests begin on
            // GetBankAccount.
            PaymentsEvent.Load -> state.value = PaymentsUiState.LoadingBankAccount
            PaymentsEvent.GetBankAccount -> loadBankAccountAndCards()
            // CardAdded is also the retry event if this refresh fails.
            PaymentsEvent.CardAdded -> refreshCards(PaymentsEvent.CardAdded)
            is PaymentsEvent.NavigateToPaymentWithMessage ->
                state.value = PaymentsUiState.NavigationToPaymentWithMessageState(event.icon, event.message)
            is PaymentsEvent.SelectPaymentMethod -> {
                // Keeps a single selection by clearing the previous item's flag before setting the
                // new one. The flags live on the items themselves, and no state is posted.
                selected?.selected = false
                event.method.selected = true
                selected = event.method
            }
            PaymentsEvent.NorvilioSelected -> state.value = PaymentsUiState.NavigateToNorvilioValidation
            is PaymentsEvent.CardSheetConfirmed -> deleteCard(event.cardToken)
            is PaymentsEvent.TypeSelection.Selected -> {
                // A new card type clears any earlier number.
                cardType = event.type
                cardNumber = ""
                state.value = PaymentsUiState.Loading
            }
        }
    }

    fun onAction(action: PaymentAction) {
        when (action) {
            is PaymentAction.AddCard -> requestAddCardPage(action.cardType, action.cardNumber)
            // Webpay returns from the add-card page, so only the card list is reloaded.
            PaymentAction.Webpay -> refreshCards(PaymentsEvent.CardAdded)
            is PaymentAction.Norvilio.AddCard -> {
                // Stores the code and number and posts Loading; no request starts here.
                cardType = action.code
                cardNumber = action.number
                state.value = PaymentsUiState.Loading
            }
        }
    }

    /**
     * Runs two requests in order. A bank-account error posts BankAccountError and stops before
     * cards are fetched; a missing or empty account list means hasBankAccount is false. A failed
     * card fetch posts GenericErrorState(Load), so the retry goes back through Load.
     */
    private fun loadBankAccountAndCards() {
        state.value = PaymentsUiState.Loading
        viewModelScope.launch {
            val accounts = repository.fetchBankAccounts(bearer(), getConsumerUseCase(), userId())
            if (accounts.error != null) {
                state.value = PaymentsUiState.BankAccountError
                return@launch
            }
            // Missing data and an empty list both count as no account.
            hasBankAccount = !accounts.data?.accounts.isNullOrEmpty()
            val cards = repository.fetchPaymentCards(bearer(), getConsumerUseCase(), userId())
            state.value = reduce(
                cards.data?.let { PaymentState.CardsWithBankResult.SuccessfulState(it, hasBankAccount) }
                    ?: PaymentState.GenericErrorState(PaymentsEvent.Load)
            )
        }
    }

    /**
     * The retry event is chosen by the caller, so a failure here repeats the flow that asked for
     * the refresh.
     */
    private fun refreshCards(retry: PaymentsEvent) {
        state.value = PaymentsUiState.Loading
        viewModelScope.launch {
            val cards = repository.fetchPaymentCards(bearer(), getConsumerUseCase(), userId())
            state.value = reduce(
                cards.data?.let { PaymentState.CardListResult.SuccessfulState(it) } ?: PaymentState.GenericErrorState(retry)
            )
        }
    }

    /**
     * The shop deletes the card; a debit card also needs a bank account.
     */
    private fun deleteCard(cardToken: String) {
        // Success needs both a cards list and no error. Otherwise an ApiError whose errKey is
        // BANK_ACCOUNT_REQUIRED gets its own state; for example, errKey "card_not_found" or a
        // network failure gives ErrorState.
        state.value = PaymentsUiState.Loading
        viewModelScope.launch {
            val result = deleteCardUseCase.deleteCard(bearer(), getConsumerUseCase(), userId(), cardToken)
            val cards = result.data?.cards
            state.value = when {
                cards != null && result.error == null -> PaymentsUiState.DelteCardUiState.SuccessfulState(cards)
                (result.error as? ApiError)?.errKey == BANK_ACCOUNT_REQUIRED ->
                    PaymentsUiState.DelteCardUiState.BankAccountRequiredState
                else -> PaymentsUiState.DelteCardUiState.ErrorState
            }
        }
    }

    /**
     * The type and number are remembered before the request. Only the type goes in the body, and a
     * page without a url, or any error, gives ErrorState.
     */
    private fun requestAddCardPage(type: String, number: String) {
        cardType = type
        cardNumber = number
        state.value = PaymentsUiState.Loading
        viewModelScope.launch {
            val result = repository.fetchRedirectUrl(bearer(), getConsumerUseCase(), userId(), UrlRequestBody(type))
            val page = result.data
            // The success and rejected URLs fall back to "" when the server leaves them out.
            state.value = if (page?.url != null && result.error == null) {
                reduce(PaymentState.Navigation.SuccessfulState(page.url, page.successUrl.orEmpty(), page.rejectedUrl.orEmpty()))
            } else {
                PaymentsUiState.GetUrlToAddCard.ErrorState
            }
        }
    }

    /**
     * Turns each PaymentState into the screen's state and adds the add-card toolbar title and
     * error text from resources. Any PaymentState kind not listed here becomes Idle.
     */
    private fun reduce(result: PaymentState): PaymentsUiState = when (result) {
        is PaymentState.CardsWithBankResult.SuccessfulState ->
            PaymentsUiState.GetCardList.SuccessfulState(result.list, result.hasBankAccount)
        is PaymentState.CardListResult.SuccessfulState -> PaymentsUiState.RefreshCardList.SuccessfulState(result.list)
        is PaymentState.Navigation.SuccessfulState -> PaymentsUiState.GetUrlToAddCard.SuccessfulState(
            context.getString(R.string.toolbar_title_add_card),
            context.getString(R.string.notification_msg_error_add_card),
            result.url, result.successUrl, result.rejectedUrl
        )
        is PaymentState.GenericErrorState -> PaymentsUiState.GenericErrorState(result.originalIntent)
        else -> PaymentsUiState.Idle
    }

    /**
     * The key is read on every call, so a newly saved session key is used by the next request.
     */
    private fun bearer() = "Bearer ${getSessionKeyLocalUseCase()}"

    /**
     * Each call makes its own getCurrentUser request, so loadBankAccountAndCards makes two; a
     * missing user gives the id "".
     */
    private suspend fun userId() = repository.getCurrentUser().data?.id.orEmpty()

    companion object {
        /** The shop's errKey when a debit card can't go without a bank account. */
        const val BANK_ACCOUNT_REQUIRED = "bank_account_required"
    }
}
