/*
 * Runs the screens where the user picks, adds and deletes payment methods, inside one Compose
 * NavHost with five routes. onCreate injects the dependencies, copies the user's data from the
 * intent and sets the content. Each value of the view model's uiState is handled by a when block
 * that navigates, updates the Compose-backed fields such as paymentCards, selectedPaymentMethod
 * and hasBankAccount, and in most branches ends with PaymentsEvent.ResetState. Helper screens and
 * actions get this activity and call its public methods, such as onCardTypeSelected,
 * destinationSetup and openIframe, which pass card additions on to the view model. Bank account
 * setup runs in another activity started for result, and on exit the selected method goes back to
 * the caller as JSON.
 */
package com.norvilio.reg.spid35app.payments.ui

import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import actions.PaymentAction
import app.payments.di.DaggerPaymentsComponent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheet
import core.CoreInjectHelper
import databinding.ActivityPaymentsBinding
import errordialog.FullScreenErrorDialog
import event.PaymentsEvent
import json.JsonHelper as JsonSerializer
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import paymentmethod.PaymentMethodItem
import paymentmethod.PaymentMethodType
import paymentmethod.findSelected
import paymentmethod.toPaymentMethodItems
import uistate.PaymentsUiState
import viewmodel.PaymentsViewModel
import javax.inject.Inject

class PaymentsActivity : AppCompatActivity() {

    /**
     * The viewModels delegate is lazy, so viewModelFactory is read only on the first access to
     * viewModel, which comes after injection.
     */
    val viewModel: PaymentsViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Reassigned each time a sheet is shown; the dismiss lambdas read this field, so they close
     * the sheet shown most recently.
     */
    lateinit var modalBottomSheet: ComposeBottomSheet
    /**
     * Assigned only in showFullScreenError, just before the dialog is shown.
     */
    private lateinit var fullScreenErrorDialog: FullScreenErrorDialog

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Filled from the intent extras in onCreate and passed on unchanged to the bank account screen
     * in openBankAccount.
     */
    private val addBankAccountData: AddBankAccountData =
        AddBankAccountData()

    private lateinit var binding: ActivityPaymentsBinding

    private lateinit var email: String
    /**
     * Backed by Compose state, so the "payment" route recomposes when onActivityResult or a card
     * list response changes it.
     */
    var hasBankAccount: Boolean by mutableStateOf(false)
    /**
     * A plain field that Compose does not observe; it is set from each card list response.
     */
    var hasSavedCards: Boolean = false

    /**
     * Compose state read by the "payment" route and by finishWithResult, which turns it into the
     * activity's result.
     */
    var selectedPaymentMethod: PaymentMethodItem? by mutableStateOf(null)
    /**
     * Set only when a refreshed card list has more cards than before.
     */
    var selectedCardLastDigits: String = ""

    private val errorIcon: Int = R.drawable.ic_exclamation_circle
    val checkIcon: Int = R.drawable.ic_check_circle_green

    var paymentMessage: String = ""
    /**
     * Always replaced as a whole list, never changed in place, so the assignment is what triggers
     * recomposition.
     */
    var paymentCards: List<PaymentMethodItem> by mutableStateOf(emptyList())
    var bankAccountAddedMessage: String = ""
    /**
     * When false, finishWithResult sets no result at all.
     */
    var resultEnabled = true
    private var isBackEnabled = true

    /** The type of card being added, as PaymentTypeSelectedHandler and NorvilioTypeAction set it. */
    var paymentType: String = ""
    /**
     * Set by onCardTypeSelected and destinationSetup, cleared by clearPaymentFields, and read
     * through cardType() when openIframe asks for the add-card page.
     */
    var selectedCardType: String = ""
    /**
     * Changes only through setBottomSheetResumedMode.
     */
    var bottomSheetResumedMode: Boolean = false
        private set
    private var bottomSheetAppeared: Boolean = false
    /**
     * At most one timer runs: startTimer cancels the previous one before it creates the next, and
     * onDestroy cancels the last one.
     */
    private var timer: PaymentTimeoutTimer? = null
    /**
     * Reassigned on each composition of the content, so hasPreviousScreen reads the controller
     * that is currently shown.
     */
    private var navHostController: NavHostController? = null

    /** The number typed on the shop's card screen and whether it is whole. */
    private val norvilioCardNumber = mutableStateOf(TextFieldValue(""))
    /**
     * Held by the activity and not remembered in a route, so the typed number and its flag stay
     * when the user leaves that screen and comes back, until clearPaymentFields resets them.
     */
    private val norvilioCardValid = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because everything below, including the viewModel delegate,
        // depends on the injected fields.
        DaggerPaymentsComponent.factory()
            .create(CoreInjectHelper.provideCoreComponent(this))
            .inject(this)

        // Paints the status bar with the alternative background and asks for dark status bar
        // icons, which are the readable ones on a light bar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.background_alternative)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Each missing key becomes an empty string. email is assigned only inside this block, so
        // openBankAccount relies on the intent having extras.
        intent.extras?.let {
            addBankAccountData.userFirstName = it.getString("firstName") ?: ""
            addBankAccountData.userLastName = it.getString("lastName") ?: ""
            email = it.getString("email") ?: ""
            addBankAccountData.userDni = it.getString("com.norvilio.reg.spid35app.bundleKey.document") ?: ""
            addBankAccountData.commerceUserId = it.getString("com.norvilio.reg.spid35app.bundleKey.id") ?: ""
        }

        // The banner that tells a bank account was added.
        bankAccountAddedMessage = getString(R.string.notification_added_bank_account)

        // The layout's compose view hosts all the screens; setContent below fills it.
        binding = ActivityPaymentsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Plain locals captured by the content lambda, not Compose state: the banner shows them
        // only because isMessageVisible changes in the same step, and every path that sets it true
        // first sets both of these.
        var resultIcon = R.drawable.ic_check_circle_green
        var resultMessage = "Agregaste la tarjeta de crédito finalizada en *** 3434"

        binding.composeView.setContent {
            // rememberNavController keeps the same controller across recompositions.
            val navController = rememberNavController()
            // observeAsState yields null until the LiveData has a value, and a null state falls to
            // the else branch of the when below.
            val state by viewModel.uiState.observeAsState()
            // Resolved here because stringResource can only be called in composition; it feeds the
            // add-card error banner.
            val currentErrorMessage = stringResource(id = R.string.notification_msg_error_add_card)

            var pageTitle by remember { mutableStateOf("") }
            var addCardErrorMessage by remember { mutableStateOf("") }
            // These three are passed to WebpayContent as MutableState objects, not values, so the
            // page reads the addresses set later by the GetUrlToAddCard branch.
            val webviewUrl = remember { mutableStateOf("") }
            val successUrl = remember { mutableStateOf("") }
            val rejectedUrl = remember { mutableStateOf("") }
            var showAddCardError by remember { mutableStateOf(false) }
            // Stored so that hasPreviousScreen can inspect the back stack from outside
            // composition.
            navHostController = navController
            var isMessageVisible by remember { mutableStateOf(false) }

            // Shows a notification with the given icon and text
            val showResultMessage: @Composable (Int?, String) -> Unit = { icon, message ->
                resultIcon = icon ?: checkIcon
                resultMessage = message
                isMessageVisible = true
            }

            // The Scaffold's padding is applied to the NavHost so that no screen draws under the
            // scaffold's bars.
            Scaffold { paddingValues ->
                NavHost(
                    navController = navController,
                    startDestination = "init",
                    modifier = Modifier.padding(paddingValues)
                ) {
                    // The start destination shows a loading view beneath PaymentModeContent;
                    // hasPreviousScreen treats this route as no previous screen at all.
                    composable("init") {
                        LoadingView(paddingValues = PaddingValues(0.dp))
                        PaymentModeContent(this@PaymentsActivity)(it)
                    }
                    // The list of saved methods; back from here sets the result and closes the
                    // activity, and adding a card goes to the add-card route.
                    composable("payment") {
                        PaymentMethodsView(
                            paymentMethods = paymentCards,
                            selectedPaymentMethod = selectedPaymentMethod,
                            hasBankAccount = hasBankAccount,
                            onPaymentSelected = { selectPaymentMethod(it) },
                            onAddDebitAccount = { openBankAccount(true) },
                            onBackPressed = {
                                finishWithResult()
                                finish()
                            },
                            onAddCard = { navController.navigate("paymentNewCard") },
                            onDeleteCard = { showDeleteCardSheet(it) }
                        )
                    }
                    // AddCardContent gets the nav controller so that it can move on to the next
                    // step itself.
                    composable("paymentNewCard") {
                        AddCardContent(this@PaymentsActivity, navController)(it)
                    }
                    composable("webviewNewCard") {
                        // The page ends on the success address (the card is in) or on the rejected one.
                        WebpayContent(this@PaymentsActivity, navController, webviewUrl, cardNumber(), successUrl, rejectedUrl)(it)
                    }
                    // Gets the activity's own number and validity states, not remembered copies.
                    composable("paymentNorvilioValidation") {
                        NorvilioContent(norvilioCardNumber, norvilioCardValid, this@PaymentsActivity, navController)(it)
                    }
                }
                // After the NavHost, so that back closes the payments from any screen instead of
                // going back to the loading one.
                BackHandler(enabled = isBackEnabled) {
                    finishWithResult()
                    finish()
                }

                // Raised by the GetUrlToAddCard error branch; it is turned into banner values and
                // reset at once, so each error shows the banner a single time.
                if (showAddCardError) {
                    resultIcon = errorIcon
                    resultMessage = currentErrorMessage
                    isMessageVisible = true
                    showAddCardError = false
                }

                // The banner stays until its onDismiss clears isMessageVisible.
                if (isMessageVisible) {
                    NotificationBanner(
                        icon = resultIcon,
                        message = resultMessage,
                        onDismiss = { isMessageVisible = false }
                    )
                }
            }

            // Runs during composition each time the content recomposes, for example when uiState
            // changes.
            when (state) {
                // Hides the loader and opens the list of saved methods.
                PaymentsUiState.NavigateToPayment -> {
                    hideLoadingDialog()
                    navController.navigate("payment")
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                is PaymentsUiState.NavigateToNewCard -> {
                    navController.navigate("paymentNewCard")
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                is PaymentsUiState.GetUrlToAddCard.SuccessfulState -> {
                    hideLoadingDialog()
                    // A page asked for from the page itself follows a rejected card: tell it.
                    if (navController.currentDestination?.route == "webviewNewCard") {
                        showResultMessage(errorIcon, (state as PaymentsUiState.GetUrlToAddCard.SuccessfulState).errorMessage)
                    }
                    pageTitle = (state as PaymentsUiState.GetUrlToAddCard.SuccessfulState).title
                    addCardErrorMessage = (state as PaymentsUiState.GetUrlToAddCard.SuccessfulState).errorMessage
                    webviewUrl.value = (state as PaymentsUiState.GetUrlToAddCard.SuccessfulState).url
                    successUrl.value = (state as PaymentsUiState.GetUrlToAddCard.SuccessfulState).successUrl
                    rejectedUrl.value = (state as PaymentsUiState.GetUrlToAddCard.SuccessfulState).rejectedUrl
                    // A new page replaces the one shown, so that back leaves it in one step.
                    navController.navigate("webviewNewCard") { popUpTo("webviewNewCard") { inclusive = true } }
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                PaymentsUiState.GetUrlToAddCard.ErrorState -> {
                    hideLoadingDialog()
                    showAddCardError = true
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                is PaymentsUiState.GetCardList.SuccessfulState -> {
                    hideLoadingDialog()
                    val items = (state as PaymentsUiState.GetCardList.SuccessfulState).cards
                    if (items.isNotEmpty()) {
                        paymentCards = items.toPaymentMethodItems()
                    }
                    // Else the card the checkout pays with, while it is still saved.
                    selectedPaymentMethod = paymentCards.findSelected()
                        ?: paymentCards.firstOrNull { it.id == intent.getStringExtra("com.norvilio.reg.spid35app.bundleKey.cardId") }
                    hasBankAccount = (state as PaymentsUiState.GetCardList.SuccessfulState).hasBankAccount

                    // With no cards the add-card screen replaces the list on the back stack; with
                    // cards the list replaces the add-card screen, so back never returns to the
                    // other one.
                    if (paymentCards.isEmpty()) {
                        hasSavedCards = false
                        navController.navigate("paymentNewCard") {
                            popUpTo("payment") { inclusive = true }
                        }
                    } else {
                        hasSavedCards = true
                        navController.navigate("payment") {
                            popUpTo("paymentNewCard") { inclusive = true }
                        }
                    }
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                is PaymentsUiState.NavigationToPaymentWithMessageState -> {
                    navController.navigate("paymentNewCard") {
                        popUpTo("payment") { inclusive = true }
                    }
                    val stateData = (state as PaymentsUiState.NavigationToPaymentWithMessageState)
                    val message = (state as PaymentsUiState.NavigationToPaymentWithMessageState).message

                    showResultMessage(stateData.icon, message)
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                is PaymentsUiState.RefreshCardList.SuccessfulState -> {
                    val items = (state as PaymentsUiState.RefreshCardList.SuccessfulState).cards
                    var cards: List<PaymentMethodItem> = emptyList()
                    if (items.isNotEmpty()) {
                        cards = items.toPaymentMethodItems()
                    }
                    hasSavedCards = cards.isNotEmpty()

                    if (paymentCards.size < cards.size) {
                        val cardAdded = findAddedCard(paymentCards, cards)
                        selectedCardLastDigits =
                            cardAdded?.lastDigits ?: "1234"
                        paymentCards = cards
                    }
                    selectedPaymentMethod = paymentCards.findSelected()

                    hideLoadingDialog()
                    // LaunchedEffect(Unit) runs its block once when this branch enters
                    // composition, so the navigation and the reset happen in a coroutine and not
                    // on every recomposition.
                    LaunchedEffect(Unit) {
                        navController.navigate("payment")
                        viewModel.onEvent(PaymentsEvent.ResetState)
                    }
                }
                is PaymentsUiState.NavigateToNorvilioValidation -> {
                    hideLoadingDialog()
                    navController.navigate("paymentNorvilioValidation")
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                // Shows the loader and asks for the bank account; this branch sends no ResetState.
                PaymentsUiState.LoadingBankAccount -> {
                    showLoadingDialog()
                    viewModel.onEvent(PaymentsEvent.GetBankAccount)
                }
                is PaymentsUiState.DelteCardUiState.SuccessfulState -> {
                    hideLoadingDialog()

                    val items = (state as PaymentsUiState.DelteCardUiState.SuccessfulState).cards
                    val cards = items.toPaymentMethodItems()
                    if (paymentCards.size > cards.size) {
                        val cardRemoved = findRemovedCard(paymentCards, cards)
                        cardRemoved?.let {
                            val message = getString(getDeleteMessage(cardRemoved)) + " " + cardRemoved.lastDigits
                            showResultMessage(checkIcon, message)
                            paymentCards = cards
                        }
                    }
                    selectedPaymentMethod = paymentCards.findSelected()

                    hideLoadingDialog()
                }
                PaymentsUiState.DelteCardUiState.ErrorState -> {
                    hideLoadingDialog()
                    val message = getString(R.string.delete_card_message_error)
                    showResultMessage(errorIcon, message)
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                // The sheet has a close action and one that opens the bank account screen with
                // isAddingDebitAccount false, so that screen gets isFromAlertMessage true.
                PaymentsUiState.DelteCardUiState.BankAccountRequiredState -> {
                    hideLoadingDialog()
                    modalBottomSheet = ComposeBottomSheet.newInstance(content = {
                        BottomSheetContent(
                            {
                                modalBottomSheet.dismiss()
                            },
                            goToDebitAccount = {
                                modalBottomSheet.dismiss()
                                openBankAccount(false)
                            })
                    })
                    modalBottomSheet.show(supportFragmentManager, "bottom")
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }

                // Only shows the loader; another state is expected to replace this one.
                PaymentsUiState.Loading -> {
                    showLoadingDialog()
                }
                is PaymentsUiState.BankAccountError -> {
                    loadingDialogFragment.dismiss()
                    showFullScreenError(
                        R.string.error_message_bank_account,
                        getText(R.string.offers_retry).toString(),
                        getText(R.string.err_key_general_btn_back).toString(),
                        {
                            viewModel.onEvent(PaymentsEvent.GetBankAccount)
                        },
                        {
                            finish()
                        },
                        true
                    )
                    viewModel.onEvent(PaymentsEvent.ResetState)
                }
                PaymentsUiState.Idle -> {}

                else -> {}
            }
        }
    }

    /**
     * Maps the card's type string to its success text; any type not listed, including an empty
     * one, gets the credit text.
     */
    private fun getDeleteMessage(card: PaymentMethodItem): Int {
        return when (card.type) {
            PaymentMethodType.PREPAID.value -> R.string.delete_card_success_message_prepaid
            PaymentMethodType.DEBIT.value -> R.string.delete_card_success_message_debit
            PaymentMethodType.CREDIT.value -> R.string.delete_card_success_message_credit
            PaymentMethodType.NORVILIO.value -> R.string.delete_card_success_message_norvilio
            else -> R.string.delete_card_success_message_credit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1200 matches the request code used in openBankAccount. RESULT_OK and 1100 both show the
        // banner with bankAccountAddedMessage but set hasBankAccount differently;
        // RESULT_ACCOUNT_UPDATED only sets the flag, with no banner.
        if (requestCode == 1200) {
            when (resultCode) {
                RESULT_OK -> {
                    // hasBankAccount is Compose state, so the list screen reflects the new account
                    // without waiting for a reload.
                    hasBankAccount = true
                    viewModel.onEvent(PaymentsEvent.NavigateToPaymentWithMessage(checkIcon, bankAccountAddedMessage))
                }
                BankAccountActivity.RESULT_ACCOUNT_UPDATED -> {
                    hasBankAccount = true
                }
                1100 -> {
                    hasBankAccount = false
                    viewModel.onEvent(PaymentsEvent.NavigateToPaymentWithMessage(checkIcon, bankAccountAddedMessage))
                }
                else -> {}
            }
        }
    }

    /**
     * Callers call finish() right after this, so the result set here is what the caller receives.
     * The description is rebuilt from type and brand before the method is turned into JSON.
     */
    private fun finishWithResult() {
        if (resultEnabled) {
            val data = Intent()
            if (selectedPaymentMethod != null) {
                run {
                    selectedPaymentMethod?.let {
                        it.description = buildPaymentMethodDescription(it.type,
                            it.brand)
                        data.putExtra("paymentMethodSelected", JsonSerializer.toJson(it))
                    }
                }
            } else {
                // The cast picks the String? overload of putExtra, since a bare null would be
                // ambiguous; the caller then finds the key present with a null value.
                data.putExtra("paymentMethodSelected", null as? String?)
            }
            setResult(RESULT_OK, data)
        }
    }

    /**
     * Dismisses the loading dialog. runOnUiThread runs at once when already on the main thread.
     */
    private fun hideLoadingDialog() {
        runOnUiThread {
            loadingDialogFragment.hideLoading()
        }
    }

    /**
     * Goes through runOnUiThread like hideLoadingDialog, because the fragment manager must be used
     * on the main thread.
     */
    private fun showLoadingDialog() {
        runOnUiThread {
            loadingDialogFragment.showLoading(supportFragmentManager)
        }
    }

    /**
     * The two flags are always opposite: true from the list screen's add-debit-account action,
     * false from the bank-account-required sheet.
     */
    private fun openBankAccount(isAddingDebitAccount: Boolean) {
        viewModel.onEvent(PaymentsEvent.ResetState)
        val intent = Intent().apply {
            putExtra("firstName", addBankAccountData.userFirstName)
            putExtra("lastName", addBankAccountData.userLastName)
            putExtra("email", email)
            putExtra("com.norvilio.reg.spid35app.bundleKey.document", addBankAccountData.userDni)
            putExtra("com.norvilio.reg.spid35app.bundleKey.id", addBankAccountData.commerceUserId)
            putExtra("isFromAddingDebitAccount", isAddingDebitAccount)
            putExtra("isFromAlertMessage", !isAddingDebitAccount)
        }

        // The target is named by its class name string, so it is resolved only when the activity
        // starts.
        intent.setClassName(
            this,
            "com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity")

        // The answer comes back to onActivityResult under the same request code.
        startActivityForResult(intent, 1200)
    }

    /**
     * Resets the view model first, then removes one entry from the back stack.
     */
    private fun navigateBack(navController: NavController) {
        viewModel.onEvent(PaymentsEvent.ResetState)
        navController.popBackStack()
    }

    /**
     * Back from an add-card screen: to the screen before, or out when there is none (the
     * add-card screen opened first because the user has no cards).
     */
    fun onNavigateBack(navController: NavController) = BackNavigationAction(this, navController)()

    /**
     * The let runs on a nullable value, so the null check happens inside it. For example, with the
     * stack init then paymentNewCard, the previous route is "init" and the answer is false; with
     * init, payment, paymentNewCard it is true.
     */
    fun hasPreviousScreen(): Boolean =
        navHostController?.previousBackStackEntry?.destination?.route.let { it != null && it != "init" }

    /**
     * Lets helper screens go back through the same reset-then-pop path.
     */
    fun popBackStack(navController: NavController) = navigateBack(navController)

    fun setBottomSheetAppeared(appeared: Boolean) {
        bottomSheetAppeared = appeared
    }

    fun setBottomSheetResumedMode(resumed: Boolean) {
        bottomSheetResumedMode = resumed
    }

    fun onNorvilioCardTypeSelected() = NorvilioTypeAction(this)()

    /**
     * A credit, debit or prepaid card is to be added: the type goes to the view model, and the
     * page is asked for once PaymentTimeoutTimer runs out.
     */
    fun onCardTypeSelected(type: String, sheetAnswer: MutableState<Boolean>) {
        PaymentTypeSelectedHandler(this, sheetAnswer)(type)
        // The type is recorded after the handler runs, so cardType() returns it once the wait
        // ends.
        selectedCardType = type
        // startTimer replaces any running timer, so picking a type twice restarts the wait and
        // never runs two at once.
        startTimer()
    }

    /**
     * The shop's card with the number typed: the same wait, then its page.
     */
    fun destinationSetup() {
        // Both fields get the shop's card type, so paymentType() and cardType() agree for this
        // path.
        paymentType = PaymentMethodType.NORVILIO.value
        selectedCardType = PaymentMethodType.NORVILIO.value
        startTimer()
    }

    /**
     * paymentType is left as it was, so isNorvilioCard() keeps its answer until a new type is
     * picked.
     */
    fun clearPaymentFields() {
        selectedCardType = ""
        norvilioCardNumber.value = TextFieldValue("")
        norvilioCardValid.value = false
    }

    fun paymentType(): String = paymentType

    fun isNorvilioCard(): Boolean = paymentType == PaymentMethodType.NORVILIO.value

    fun cardType(): String = selectedCardType

    /**
     * Spaces used for display are removed; for example, "1234 5678" becomes "12345678".
     */
    fun cardNumber(): String = norvilioCardNumber.value.text.replace(" ", "")

    /**
     * Debit and prepaid cards are added in the bank's page (Webpay).
     */
    fun openIframe(open: Boolean) {
        // A false argument does nothing.
        if (open) viewModel.onAction(PaymentAction.AddCard(cardType(), cardNumber()))
    }

    private fun startTimer() {
        timer?.cancel()
        timer = PaymentTimeoutTimer(this).also { it.start() }
    }

    override fun onDestroy() {
        // Cancelled before the activity goes, so the timer cannot fire on a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * The sheet that asks before the card goes; yes sends its token to the view model.
     */
    private fun showDeleteCardSheet(card: PaymentMethodItem) {
        // The lambda captures the card, so confirming deletes the card this sheet was opened for,
        // by its id.
        modalBottomSheet = ComposeBottomSheet.newInstance {
            CardConfirmSheet(
                onDelete = {
                    viewModel.onEvent(PaymentsEvent.CardSheetConfirmed(card.id))
                    modalBottomSheet.dismiss()
                },
                onCancel = { modalBottomSheet.dismiss() }
            )
        }
        modalBottomSheet.show(supportFragmentManager, "bottom")
    }

    private fun selectPaymentMethod(method: PaymentMethodItem) {
        // Set locally first, so the list shows the new choice at once, then the view model is
        // told.
        selectedPaymentMethod = method
        viewModel.onEvent(PaymentsEvent.SelectPaymentMethod(method))
    }

    private fun showFullScreenError(
        title: Int,
        btnRetryTitle: String,
        btnBackTitle: String,
        btnRetryPressed: () -> Unit,
        btnBackPressed: () -> Unit,
        isRetryButtonVisible: Boolean,
    ) {
        // Both steps are posted to the main thread in this order, so the loader is hidden before
        // the error dialog is shown.
        runOnUiThread {
            loadingDialogFragment.hideLoading()
        }
        fullScreenErrorDialog = FullScreenErrorDialog.newInstance(title,
            btnRetryTitle,
            btnBackTitle,
            { btnRetryPressed() },
            { btnBackPressed() },
            {},
            isRetryButtonVisible)
        runOnUiThread {
            fullScreenErrorDialog.showDialog(supportFragmentManager)
        }
    }

}
