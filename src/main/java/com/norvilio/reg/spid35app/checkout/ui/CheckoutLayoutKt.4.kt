package com.norvilio.reg.spid35app.checkout.ui

import analytics.AnalyticsLogger
import analyticsevent.PaymentInfoAnalytics
import app.analytics.ProductAnalytics
import app.analytics.ShippingInfoAnalytics
import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import checkoutmodel.DeliveryInfo
import checkoutmodel.OrderRequest
import checkoutmodel.getSelectedOrderRequest
import checkoutmodel.toOrderRequests
import com.norvilio.reg.spid35app.checkout.presentation.uistate.CheckoutUiState
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.DeliveryWindowType
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import pricing.PriceFormatter
import app.checkout.intent.CheckoutIntent
import resources.R

/**
 * deliveryInfo holds ArrayLists inside state. Changing those lists in place does not trigger
 * recomposition, so replace the whole DeliveryInfo value.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun CheckoutLayout(
    uiStates: LiveData<CheckoutUiState>,
    processIntent: (CheckoutIntent) -> Unit,
    navigateToAddressModuleListener: () -> Unit,
    navigateToPaymentsListener: (FullUserModel?) -> Unit,
    navigateToBankAccountListener: (FullUserModel) -> Unit,
    initialOrderRequest: OrderRequest?,
    onLoadPaymentMethods: (OrderRequest) -> Unit,
    promiseTime: String,
    displayDiscountsListener: (List<CartSnapshot>, String, String) -> Unit,
    displayAccountDeleteListener: () -> Unit,
    shouldDisplayRestrictedItemsListener: (DeliveryInfo, String, Array<String>) -> Boolean,
    displayErrorAddDelivery: (onDone: () -> Unit) -> Unit,
    displayErrorAddDeliveryAlert: () -> Unit,
    displayMinimumNotExceededBottomSheet: (String, String, String) -> Unit,
    displaySuccessScreenNotification: (String) -> Unit,
    displayErrorScreenNotification: (String) -> Unit,
    onModifyToolbar: (String, Boolean, Boolean) -> Unit,
    showLoadingDialog: () -> Unit,
    hideLoadingDialog: () -> Unit,
    showErrorDialog: (message: Int, actionTitle: String, title: String, onConfirm: () -> Unit, onDismiss: () -> Unit, cancelable: Boolean) -> Unit,
    showPaymentErrorDialog: (message: String, actionTitle: String, title: String, code: String) -> Unit,
    showBlacklistedDialog: () -> Unit,
    showGenericError: (String) -> Unit,
    backStackClickable: View,
    finishActivity: () -> Unit,
    finishCheckout: (String) -> Unit,
    simulationResponseType: String,
    hasDelivery: Boolean,
    hasPickup: Boolean,
    restrictionMsg: String,
    storeOpeningTime: String,
    slasFromCartWithEmptyStore: List<SlaWindowsModel>,
    minimumAmountForFreeShipping: Float,
    toolbarHeight: Float,
    minimumAmountForFreeShippingMessage: String,
    storeInfo: DeliveryInfo?,
    analyticsLogger: AnalyticsLogger?,
    checkoutAnalyticsItems: List<ProductAnalytics>? = null,
    setBankAccount: (Boolean) -> Unit,
    setCouponSuccess: Boolean,
    goToTerms: () -> Unit
) {
    // Null until the LiveData first emits. Null falls through to the else branch and does nothing.
    val uiState by uiStates.observeAsState()
    val checkout = remember { mutableStateOf<Checkout?>(null) }
    val discounts = remember { mutableStateOf<List<CartSnapshot>>(emptyList()) }
    val isSummaryExpanded = remember { mutableStateOf(false) }
    val paymentMethods = remember { mutableStateOf<List<OrderRequest>>(emptyList()) }
    val showDeliveryAlert = remember { mutableStateOf(false) }
    val inputValue = remember { mutableStateOf(TextFieldValue("")) }
    val readOnly = remember { mutableStateOf(true) }
    val isPickupSelected = remember { mutableStateOf(false) }
    val expressTitle = stringResource(R.string.checkout_express_title)
    val timeLabel = stringResource(R.string.checkout_time_label, promiseTime)
    // Starts from the store's delivery info when given, otherwise from the express defaults.
    val deliveryInfo = remember {
        mutableStateOf(
            DeliveryInfo(
                storeInfo?.subtitle ?: timeLabel,
                storeInfo?.title ?: expressTitle,
                storeInfo?.icon ?: R.drawable.ic_thunder_fast,
                storeInfo?.selectedDayIndex ?: 0,
                storeInfo?.selectedHourIndex ?: 0,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                storeInfo?.deliveryDay ?: "",
                storeInfo?.selectedSla ?: "",
                storeInfo?.windowStart ?: "",
                storeInfo?.windowEnd ?: "",
                isExpress = storeInfo?.isExpress ?: true,
                isEnabled = storeInfo?.isEnabled ?: true,
                timeIcon = R.drawable.ic_clock
            )
        )
    }
    val selectedAddress = remember { mutableStateOf<Address?>(null) }
    val isDeliverySaved = remember { mutableStateOf(false) }
    val isCheckoutLoaded = remember { mutableStateOf(false) }
    val arePaymentsLoaded = remember { mutableStateOf(false) }
    val pickupPersonForm = remember { mutableStateOf(PickupPersonForm()) }
    val savedPickupPersonForm = remember { mutableStateOf(pickupPersonForm.value) }
    val isRetryingDelivery = remember { mutableStateOf(false) }
    val hasDeliveryError = remember { mutableStateOf(false) }
    val couponComponentState = remember { mutableStateOf<CouponComponentState>(CouponComponentState.Empty()) }
    val userModel = remember { mutableStateOf<FullUserModel?>(null) }
    val navController = rememberNavController()
    // Delivery or pickup choices, or a delivery-window simulation error, open the mode picker
    // first. Otherwise checkout opens on the summary.
    val startDestination =
        if (hasDelivery || hasPickup || simulationResponseType == "deliveryWindowsError") "deliveryMode" else "main"
    // This runs on every recomposition, and its return value is not used here. The flag is true
    // only while delivery is offered, the cart supplied SLAs and no windows are in the current
    // delivery info yet.
    mapSlaToDeliveryWindows(
        deliveryInfo.value,
        hasDelivery && slasFromCartWithEmptyStore.isNotEmpty() && deliveryInfo.value.slaWindows.isEmpty(),
        ArrayList(slasFromCartWithEmptyStore),
        promiseTime
    )
    // Route names are matched by exact string, including the "pikcupPerson" spelling. Navigation
    // calls below must use the same text.
    NavHost(navController, startDestination) {
        composable("init") {}
        composable("main") {
            CheckoutMainContent(
                onModifyToolbar, initialOrderRequest, onLoadPaymentMethods, promiseTime, minimumAmountForFreeShipping,
                isPickupSelected, processIntent, navigateToBankAccountListener, userModel, readOnly,
                navigateToAddressModuleListener, displayDiscountsListener, discounts, showLoadingDialog, hasDelivery,
                isDeliverySaved, isCheckoutLoaded, analyticsLogger, isSummaryExpanded, goToTerms, checkout,
                selectedAddress, deliveryInfo, savedPickupPersonForm, arePaymentsLoaded, couponComponentState
            )
        }
        composable("paymentBankAccount") {
            BankAccountContent(navigateToBankAccountListener, userModel)
        }
        composable("deliveryMode") {
            DeliveryModeContent(
                onModifyToolbar, toolbarHeight, minimumAmountForFreeShippingMessage, setCouponSuccess,
                navigateToAddressModuleListener, simulationResponseType, hasDelivery, hasPickup, restrictionMsg,
                storeOpeningTime, processIntent, finishActivity, readOnly, checkout, selectedAddress, deliveryInfo,
                isRetryingDelivery, showLoadingDialog, savedPickupPersonForm, shouldDisplayRestrictedItemsListener
            )
        }
        composable("pikcupPerson") {
            PickupPersonContent(
                onModifyToolbar, showLoadingDialog, processIntent, deliveryInfo, isPickupSelected, pickupPersonForm
            )
        }
    }
    // The listener is replaced on every recomposition, so it always captures the current
    // navController and state holders.
    backStackClickable.setOnClickListener(
        View.OnClickListener { view ->
            onAlertDismissClick(
                displayErrorAddDeliveryAlert, navController, finishActivity, showDeliveryAlert, inputValue,
                hasDeliveryError, view
            )
        }
    )
    // Route each checkout UI state to its navigation, dialog or notification handler.
    when (val state = uiState) {
        is CheckoutUiState.GetCheckout.Success -> {
            isCheckoutLoaded.value = true
            hideLoadingDialog()
            checkout.value = state.checkout
            discounts.value = mapDiscounts(checkout.value!!)
            // An empty coupon leaves the coupon component as it was rather than clearing it.
            if (!checkout.value!!.marketingData.coupon.isNullOrEmpty()) {
                couponComponentState.value = CouponComponentState.WrappedCoupon(checkout.value!!.marketingData.coupon)
            }
            if (state.isAfterCoupon && state.couponCode != null) {
                displaySuccessScreenNotification(stringResource(R.string.cupon_webservice_success))
            }
            // Computed from the fresh checkout against the free-shipping minimum and the initial
            // order request.
            val purchase = getAmountNeededForPurchase(minimumAmountForFreeShipping, checkout.value!!, initialOrderRequest)
            // An empty string means the minimum for free shipping is already met, so no sheet is
            // shown.
            if (purchase.isNotEmpty()) {
                displayMinimumNotExceededBottomSheet(
                    stringResource(R.string.cupon_popup_title, purchase),
                    stringResource(R.string.cupon_popup_body),
                    stringResource(R.string.cupon_popup_button)
                )
            }
            val formatter = PriceFormatter()
            val info = formatter.format(LocalContext.current.resources.getString(R.string.country_iso))
            val shippingInfo = ShippingInfoAnalytics(
                "add_shipping_info",
                info,
                checkout.value?.subtTotal ?: 0.0,
                checkout.value?.marketingData?.coupon ?: "",
                checkout.value?.selectedSla ?: "",
                checkout.value?.totalNorvilio?.toDouble() ?: 0.0,
                "",
                checkoutAnalyticsItems ?: emptyList()
            )
            val priceFormatter = PriceFormatter()
            val paymentInfo = PaymentInfoAnalytics(
                "add_payment_info",
                priceFormatter.format(LocalContext.current.resources.getString(R.string.country_iso)),
                checkout.value?.subtTotal ?: 0.0,
                checkout.value?.marketingData?.coupon ?: "",
                Integer.parseInt(promiseTime),
                initialOrderRequest?.paymentMethod ?: "",
                checkout.value?.totalNorvilio?.toDouble() ?: 0.0,
                "",
                checkoutAnalyticsItems ?: emptyList()
            )
            analyticsLogger?.logShipping(shippingInfo)
            analyticsLogger?.logPayment(paymentInfo)
        }

        CheckoutUiState.GetCheckout.Error -> {
            // The loading dialog is shown before the error dialog. The retry action also shows it
            // again before requesting the checkout with the same payment method.
            showLoadingDialog()
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.err_key_general_btn),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {
                    showLoadingDialog()
                    processIntent(CheckoutIntent.GetCheckout(initialOrderRequest?.paymentMethod))
                },
                { finishActivity() },
                true
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetAddressLocal.JustGetAddressSuccessfulState -> {
            selectedAddress.value = state.address
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetAddressLocal.ErrorState -> {
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.err_key_general_btn),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {
                    showLoadingDialog()
                    processIntent(CheckoutIntent.GetAddressLocal)
                },
                { finishActivity() },
                true
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.NavigateToMain -> {
            // Popping the start destination inclusively leaves main as the only entry, so back
            // does not return to delivery mode.
            navController.navigate("main") {
                popUpTo(startDestination) { inclusive = true }
            }
        }

        CheckoutUiState.DeliverySaved -> {
            isDeliverySaved.value = true
            // Clearing the loaded flag makes main treat the checkout as stale after the delivery
            // change.
            isCheckoutLoaded.value = false
            navController.navigate("main") {
                popUpTo(startDestination) { inclusive = true }
            }
        }

        is CheckoutUiState.AddDeliveryResultUiState.SuccessfulState -> {
            hideLoadingDialog()
            deliveryInfo.value = state.deliveryInfo
            // The error flag is cleared only after a successful add. The retry callback sets it
            // again.
            processIntent(CheckoutIntent.DeliveryAdded)
            hasDeliveryError.value = false
        }

        CheckoutUiState.AddDeliveryResultUiState.ErrorState -> {
            hideLoadingDialog()
            displayErrorAddDelivery {
                processIntent(CheckoutIntent.RetryAddDelivery)
                // Stays true until a NewSlaUiState arrives with fresh windows.
                isRetryingDelivery.value = true
                hasDeliveryError.value = true
            }
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.AddPickupResultUiState.SuccessfulState -> {
            hideLoadingDialog()
            savedPickupPersonForm.value = state.pickupPerson
            processIntent(CheckoutIntent.PickupAdded)
        }

        CheckoutUiState.AddPickupResultUiState.ErrorState -> {
            hideLoadingDialog()
            // No retry here, and the dialog is not cancelable. Both actions only close it.
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.change_hour),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {},
                {},
                false
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetCardList.SuccessfulState -> {
            val cards = state.cards
            setBankAccount(state.hasBankAccount)
            if (cards.isNotEmpty()) {
                // Keeps the card whose last digits match the previously selected method, and falls
                // back to the first card. With no cards the list is left as it was, and an order
                // request is still derived from it.
                val selectedMethod = paymentMethods.value.firstOrNull { it.isSelected }
                val card = cards.firstOrNull { it.lastDigits == selectedMethod?.lastDigits }
                paymentMethods.value = toOrderRequests(cards, mapPaymentCard(card ?: cards.first()))
            }
            onLoadPaymentMethods(getSelectedOrderRequest(paymentMethods.value))
            arePaymentsLoaded.value = true
            // Keyed on Unit, so the request starts once when this branch enters composition and
            // not again on recomposition. This chains card list, then user, then checkout.
            LaunchedEffect(Unit) {
                processIntent(CheckoutIntent.GetUserCheckout)
            }
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetUserCheckoutUiState.SuccessfulState -> {
            userModel.value = state.user
            // Missing user fields become empty strings. The saved copy is set to the same form, so
            // nothing counts as edited yet.
            val form = PickupPersonForm(
                userModel.value!!.firstName ?: "",
                userModel.value!!.lastName ?: "",
                userModel.value!!.document ?: "",
                userModel.value!!.phone ?: "",
                true
            )
            pickupPersonForm.value = form
            savedPickupPersonForm.value = pickupPersonForm.value
            // Same once-per-entry launch. Loading the user leads on to loading the checkout with
            // the initial payment method.
            LaunchedEffect(Unit) {
                processIntent(CheckoutIntent.GetCheckout(initialOrderRequest?.paymentMethod))
            }
        }

        CheckoutUiState.GetCardList.ErrorState -> {
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.err_key_general_btn),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {
                    showLoadingDialog()
                    processIntent(CheckoutIntent.GetCardList)
                },
                { finishActivity() },
                true
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.BankAccountDeleted -> {
            navController.navigate("payment") { launchSingleTop = true }
            displaySuccessScreenNotification(stringResource(R.string.notification_deleted_bank_account))
        }

        CheckoutUiState.NavigateToBankAccount -> {
            navController.navigate("paymentBankAccount")
        }

        CheckoutUiState.NavigateToDeliveryMode -> {
            navController.navigate("deliveryMode")
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.NavigateToAddressModule -> {
            navigateToAddressModuleListener()
        }

        CheckoutUiState.ShowDeliveryAlert -> {
            DeliveryAlertDialog { processIntent(CheckoutIntent.AcceptDeliveryAlert) }
        }

        CheckoutUiState.NavigateToPickupPerson -> {
            navController.navigate("pikcupPerson")
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetCuponValidationUiState.SuccessfulState -> {
            // A validation result is handled only while the component is exactly in
            // LoadingAfterAction. The class comparison is exact, so a subclass or any other coupon
            // state ignores the result.
            if (couponComponentState.value.javaClass == CouponComponentState.LoadingAfterAction::class.java) {
                val newState: CouponComponentState
                if (state.statusCode == 200) {
                    showLoadingDialog()
                    val loading = couponComponentState.value as CouponComponentState.LoadingAfterAction
                    // A successful removal wraps a null coupon and asks for the checkout with a
                    // null code. The Success branch then shows no coupon notification, because it
                    // needs a non-null code.
                    val applied = CouponComponentState.WrappedCoupon(if (loading.isRemoving == true) null else loading.coupon)
                    newState = applied
                    processIntent(
                        CheckoutIntent.GetCheckout(
                            initialOrderRequest?.paymentMethod,
                            true,
                            if (loading.isRemoving == true) null else applied.coupon
                        )
                    )
                } else {
                    state.errorMessage
                    val loading = couponComponentState.value as CouponComponentState.LoadingAfterAction
                    newState = CouponComponentState.Error(
                        loading.coupon,
                        true,
                        stringResource(R.string.cupon_incorrect_error_msg)
                    )
                }
                couponComponentState.value = newState
                processIntent(CheckoutIntent.EmptyIntentI)
            }
        }

        CheckoutUiState.GetCuponValidationUiState.ErrorState -> {
            displayErrorScreenNotification(stringResource(R.string.cupon_webservice_error))
            couponComponentState.value = CouponComponentState.Empty()
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetCuponValidationUiState.DeleteCouponErrorState -> {
            displayErrorScreenNotification(stringResource(R.string.cupon_errorKey_C006))
            couponComponentState.value = CouponComponentState.WrappedCoupon(state.coupon)
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.Idle -> {}

        is CheckoutUiState.ValidateUserUiState.Blacklisted -> {
            showBlacklistedDialog()
        }

        is CheckoutUiState.ValidateUserUiState.Allowed -> {
            // This branch needs a non-null initialOrderRequest and throws otherwise.
            val paymentMethod = initialOrderRequest!!.paymentMethod
            val selectedSla = deliveryInfo.value.selectedSla
            var type: DeliveryWindowType? = null
            // Express delivery sends no window. A scheduled delivery sends its start and end.
            if (!deliveryInfo.value.isExpress) {
                type = DeliveryWindowType(deliveryInfo.value.windowStart, deliveryInfo.value.windowEnd)
            }
            val body = PaymentRequestBody(
                paymentMethod = paymentMethod,
                sla = selectedSla,
                deliveryWindow = type
            )
            // A missing card id is sent as an empty string.
            processIntent(CheckoutIntent.PaymentCheckout(body, initialOrderRequest.cardId ?: ""))
        }

        is CheckoutUiState.GenericErrorState -> {
            showGenericError(state.message ?: "")
        }

        is CheckoutUiState.PaymentCheckoutUiState.SuccessfulState -> {
            // A successful payment response must carry an order group, or this throws before the
            // loading dialog is hidden.
            val orderGroup = state.response.orderGroup!!
            hideLoadingDialog()
            finishCheckout(orderGroup)
        }

        is CheckoutUiState.PaymentCheckoutUiState.ErrorState -> {
            val errorCode = state.errorCode
            val errorMessage = state.errorMessage
            // PY003 gets its own title and body. Every other code shares the generic process error
            // texts.
            val title = if (errorCode == "PY003") {
                stringResource(R.string.auth_payment_method_error)
            } else {
                stringResource(R.string.auth_payment_process_error)
            }
            val message = if (errorCode == "PY003") {
                stringResource(R.string.auth_payment_method_error_body)
            } else {
                stringResource(R.string.auth_payment_process_error_body)
            }
            showPaymentErrorDialog(title, message, stringResource(R.string.auth_payment_btn_text), errorMessage ?: "")
            processIntent(CheckoutIntent.EmptyIntentI)
            // Payment error analytics are logged for every code except PY003.
            if (errorCode != "PY003") {
                analyticsLogger?.logPaymentError()
            }
        }

        is CheckoutUiState.NavigateToPayments -> {
            navigateToPaymentsListener(userModel.value)
        }

        is CheckoutUiState.NewSlaUiState -> {
            // Unlike the initial state, this always restarts from the express defaults and ignores
            // storeInfo. The day and hour indices reset to 0.
            val defaultDeliveryInfo = DeliveryInfo(
                timeLabel,
                expressTitle,
                R.drawable.ic_thunder_fast,
                0,
                0,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                "",
                "",
                "",
                "",
                isExpress = true,
                isEnabled = true,
                timeIcon = R.drawable.ic_clock
            )
            deliveryInfo.value = mapSlaToDeliveryWindows(
                defaultDeliveryInfo,
                hasDelivery,
                ArrayList(state.slas),
                promiseTime
            )
            isRetryingDelivery.value = false
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        else -> {}
    }
}
