/*
 * Builds the checkout's navigation destinations. Each takes MutableState holders owned by its
 * caller, reads them to draw, and writes back to them from its callbacks. User actions become
 * CheckoutIntents through onIntent. The destinations call setToolbar and their other side effects
 * directly in the composable body, so these run again on every recomposition. onAlertDismissClick
 * is a plain function that picks where the header's back button leads.
 */
package com.norvilio.reg.spid35app.checkout.ui

import analytics.AnalyticsLogger
import android.view.View
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import app.checkout.intent.CheckoutIntent
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import delivery.DeliveryInfo
import model.OrderRequest
import res.ArrayRes
import res.StringRes

/**
 * The "main" destination: the order summary. On every composition it sets the toolbar, and in
 * the pickup flow it drops a pay-on-delivery method; then it shows CheckoutScreen with the
 * layout's state and its callbacks turned into intents.
 */
@Composable
internal fun CheckoutMainContent(
    setToolbar: (String, Boolean, Boolean) -> Unit,
    orderRequest: OrderRequest?,
    onOrderRequest: (OrderRequest?) -> Unit,
    promiseTime: String,
    minimumAmount: Float,
    isPickupPersonVisible: MutableState<Boolean>,
    onIntent: (CheckoutIntent) -> Unit,
    onAddBankAccount: (FullUserModel?) -> Unit,
    userState: MutableState<FullUserModel?>,
    isAddressDeliveryFlow: MutableState<Boolean>,
    onChangeAddress: () -> Unit,
    onSeeDiscounts: (List<DiscountRow>, String, String) -> Unit,
    discounts: MutableState<List<DiscountRow>>,
    showLoadingDialog: () -> Unit,
    shouldUpdateDeliveryWindows: Boolean,
    isDeliverySaved: MutableState<Boolean>,
    isCheckoutLoaded: MutableState<Boolean>,
    analytics: AnalyticsLogger?,
    isTermsAccepted: MutableState<Boolean>,
    goToTerms: () -> Unit,
    checkoutState: MutableState<Checkout?>,
    addressState: MutableState<Address?>,
    deliveryState: MutableState<DeliveryInfo>,
    pickupState: MutableState<PickupPersonForm>,
    arePaymentsLoaded: MutableState<Boolean>,
    codeState: MutableState<CodeAction>
) {
    // Runs during composition, so the toolbar callback gets the same arguments again on each
    // recomposition.
    setToolbar(stringResource(StringRes.order_detail_toolbar_title), true, true)
    // Also runs during composition. In the pickup flow, a selected "pago entrega" method is
    // cleared through onOrderRequest(null). This repeats on every pass until the caller's
    // orderRequest changes.
    if (!isAddressDeliveryFlow.value && orderRequest?.paymentMode() == "pago entrega") {
        onOrderRequest(null)
    }
    // With no checkout loaded, both discount texts are empty strings, and the discounts sheet
    // opens with those.
    val totalDiscount = checkoutState.value?.let { getTotalDiscount(it) }.orEmpty()
    val couponDiscount = checkoutState.value?.let { getCouponDiscount(it) }.orEmpty()
    // Keyed on the holder itself, so the same lambda is kept until a different holder is passed.
    // It writes the pickup notice's visibility back into the shared state.
    val onPickupNotification: (Boolean) -> Unit = remember(isPickupPersonVisible) {
        { isPickupPersonVisible.value = it }
    }
    // Gets both flags' holders, so the action can write to them (its name suggests resetting
    // them). A new action is built only when either holder is replaced.
    val onResetAlert = remember(isDeliverySaved, isCheckoutLoaded) { ResetFlagsAction(isDeliverySaved, isCheckoutLoaded) }
    // Arguments are positional, so their order must follow CheckoutScreen's parameters. Swapping
    // two lambdas or booleans would still compile.
    CheckoutScreen(
        checkoutState.value,
        promiseTime,
        orderRequest,
        addressState.value,
        deliveryState.value,
        pickupState.value,
        isAddressDeliveryFlow.value,
        isPickupPersonVisible.value,
        minimumAmount,
        onPickupNotification,
        // Paying needs a payment method and the terms accepted.
        orderRequest != null && isTermsAccepted.value,
        { onIntent(CheckoutIntent.ChangePaymentMethodUiIntent) },
        { onAddBankAccount(userState.value) },
        {
            // The delivery flow changes the address through the caller's callback; the pickup flow
            // sends an intent instead.
            if (isAddressDeliveryFlow.value) onChangeAddress() else onIntent(CheckoutIntent.ChangeAddressUiIntent)
        },
        { onIntent(CheckoutIntent.Discount) },
        { onIntent(CheckoutIntent.Pay) },
        { onSeeDiscounts(discounts.value, couponDiscount, totalDiscount) },
        {
            // The loading dialog and the analytics call come before PaymentConfirmed is sent. With
            // no analytics logger, nothing is tracked.
            showLoadingDialog()
            analytics?.track()
            onIntent(CheckoutIntent.PaymentConfirmed)
        },
        isDeliverySaved.value && isCheckoutLoaded.value,
        { onIntent(CheckoutIntent.GetAddressLocal) },
        ConfirmPaymentAction(onIntent, orderRequest, isCheckoutLoaded, arePaymentsLoaded),
        showLoadingDialog,
        shouldUpdateDeliveryWindows,
        onResetAlert,
        analytics,
        {
            // The coupon's actions are remembered, keyed on onIntent and codeState. The coupon
            // field keeps the same action objects across recompositions while those stay the same.
            CouponComponent(
                codeState.value,
                remember(onIntent) { ValidateCouponAction(onIntent) },
                remember(codeState) { SelectionSetterAction(codeState) }
            )
        },
        isTermsAccepted.value,
        { isTermsAccepted.value = it },
        { goToTerms() }
    )
}

/**
 * The "deliveryMode" destination: the day and time picker. Saving sends the delivery with the
 * pickup person; the free-shipping line is built from the minimum and the checkout's subtotal.
 */
@Composable
internal fun DeliveryModeContent(
    setToolbar: (String, Boolean, Boolean) -> Unit,
    minimumAmountForFreeShipping: Float,
    minimumAmountForFreeShippingMessage: String,
    isFreeShipping: Boolean,
    onChangeAddress: () -> Unit,
    simulationResponseType: String,
    windowEnabled: Boolean,
    request509: Boolean,
    restrictionMsg: String,
    storeOpeningTime: String,
    onIntent: (CheckoutIntent) -> Unit,
    finishActivity: () -> Unit,
    isAddressDeliveryFlow: MutableState<Boolean>,
    checkoutState: MutableState<Checkout?>,
    addressState: MutableState<Address?>,
    deliveryState: MutableState<DeliveryInfo>,
    isRetryingDelivery: MutableState<Boolean>,
    showLoadingDialog: () -> Unit,
    pickupState: MutableState<PickupPersonForm>,
    dayFilter: (DeliveryInfo, String, Array<out String>) -> Boolean
) {
    // Like the summary, the toolbar is set on every composition.
    setToolbar(stringResource(StringRes.my_delivery), true, true)
    // The same today label and weekday names go to both SelectionHandler and DeliveryDayFilter, so
    // choosing a day and filtering days compare the same texts.
    val todayLabel = stringResource(StringRes.cart_today_delivery)
    val weekdayNames = stringArrayResource(ArrayRes.cart_another_day_delivery)
    // The checkout's subtTotal is divided by 100 before becoming a Float. With no checkout, the
    // subtotal passed is null.
    val freeShippingText = formatAmountText(
        minimumAmountForFreeShipping,
        minimumAmountForFreeShippingMessage,
        isFreeShipping,
        checkoutState.value?.subtTotal?.div(100)?.toFloat(),
        stringResource(StringRes.country_iso)
    )
    // Adapts onChangeAddress to the picker's (Boolean) callback; the Boolean is ignored.
    val onChangeDeliveryAddress: (Boolean) -> Unit = remember(onChangeAddress) { { onChangeAddress() } }
    val onGetAddress = remember(onIntent) { DeliveryOptionCallback(onIntent) }
    // Positional arguments again; their order must match DeliveryMode's parameters.
    DeliveryMode(
        isAddressDeliveryFlow.value,
        freeShippingText,
        addressState.value,
        deliveryState.value,
        onChangeDeliveryAddress,
        SelectionHandler(showLoadingDialog, onIntent, todayLabel, weekdayNames, pickupState),
        simulationResponseType,
        windowEnabled,
        request509,
        restrictionMsg,
        storeOpeningTime,
        onGetAddress,
        DeliveryDayFilter(dayFilter, todayLabel, weekdayNames),
        isRetryingDelivery.value,
        finishActivity
    )
}

/**
 * The "pikcupPerson" destination: who picks the order up.
 */
@Composable
internal fun PickupPersonContent(
    setToolbar: (String, Boolean, Boolean) -> Unit,
    onClose: () -> Unit,
    onIntent: (CheckoutIntent) -> Unit,
    deliveryState: MutableState<DeliveryInfo>,
    isPickupPersonVisible: MutableState<Boolean>,
    pickupState: MutableState<PickupPersonForm>
) {
    // Set during composition, like the other destinations' toolbars.
    setToolbar(stringResource(StringRes.toolbar_title_pickup), true, true)
    // Rebuilt whenever any of the four inputs changes, so the callback never holds a replaced
    // holder.
    val onSelected = remember(onClose, onIntent, deliveryState, isPickupPersonVisible) {
        AddressSelectionCallback(onClose, onIntent, deliveryState, isPickupPersonVisible)
    }
    StorePickView(pickupState.value, onSelected)
}

/**
 * The "paymentBankAccount" destination: it only reports the current user, on every composition,
 * so the bank account screen opens for them.
 */
@Composable
internal fun BankAccountContent(
    onUserChange: (FullUserModel?) -> Unit,
    userState: MutableState<FullUserModel?>
) {
    // A call during composition: it fires on each recomposition, and passes null when no user is
    // loaded yet.
    onUserChange(userState.value)
}

/**
 * Asks the user to choose a delivery time before paying; accepting opens the picker.
 */
@Composable
internal fun DeliveryAlertDialog(onAccept: () -> Unit) {
    // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog up. It
    // goes away only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = {},
        text = { Text(stringResource(StringRes.time_window_selection)) },
        confirmButton = { TextButton(onClick = onAccept) { Text(stringResource(StringRes.checkout_continue_btn)) } }
    )
}

/**
 * The header's back button: after a failed delivery it shows the delivery error again;
 * otherwise it goes back one destination, or closes the checkout from the first one.
 */
internal fun onAlertDismissClick(
    displayErrorAddDeliveryAlert: () -> Unit,
    navController: NavHostController,
    finishActivity: () -> Unit,
    showDeliveryAlert: MutableState<Boolean>,
    inputValue: MutableState<TextFieldValue>,
    hasDeliveryError: MutableState<Boolean>,
    view: View
) {
    // The alert flag and the input field are reset before choosing the destination, so every
    // branch starts with the alert hidden and the field empty.
    showDeliveryAlert.value = false
    inputValue.value = TextFieldValue("")
    // A delivery error is checked first, so the back button does not navigate while there is one.
    // No previous back stack entry means this is the first destination, so the activity is
    // finished.
    when {
        hasDeliveryError.value -> displayErrorAddDeliveryAlert()
        navController.previousBackStackEntry != null -> navController.popBackStack()
        else -> finishActivity()
    }
}
