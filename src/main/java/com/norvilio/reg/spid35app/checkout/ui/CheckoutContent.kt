/*
 * Builds the checkout screen for a navigation destination: each invocation sets the toolbar title,
 * reads the shared checkout, address, delivery, pickup and flag states, and derives the discount
 * strings. Most callbacks are cached in the composer and forward a CheckoutIntent to onIntent or
 * write back to a shared MutableState. Everything is then passed to CheckoutScreen, between
 * optional trace start and end events.
 */
package com.norvilio.reg.spid35app.checkout.ui

import analytics.AnalyticsLogger
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import app.checkout.intent.CheckoutIntent
import order.DeliveryInfo
import order.OrderRequest
import resources.StringRes

/**
 * Every input is a constructor field; the MutableState holders are shared with whoever built this
 * object, so the callbacks' writes are visible to it.
 */
internal class CheckoutContent(
    private val setToolbar: (String, Boolean, Boolean) -> Unit,
    private val orderRequest: OrderRequest?,
    private val onOrderRequest: (OrderRequest?) -> Unit,
    private val orderNumber: String,
    private val sheetHeight: Float,
    private val stateFlag: MutableState<Boolean>,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val bits1: Int,
    private val onUserChange: (FullUserModel) -> Unit,
    private val userState: MutableState<FullUserModel>,
    private val discountSet: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val onCouponSubmit: (List<CheckoutOption>, String, String) -> Unit,
    private val optionList: MutableState<List<CheckoutOption>>,
    private val onPaymentConfirm: () -> Unit,
    private val showCoupon: Boolean,
    private val flagA: MutableState<Boolean>,
    private val flagB: MutableState<Boolean>,
    private val analytics: AnalyticsLogger?,
    private val hasCoupon: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val flags2: Int,
    private val flags3: Int,
    private val flags4: Int,
    private val flags5: Int,
    private val checkoutState: MutableState<Checkout?>,
    private val addressState: MutableState<Address?>,
    private val deliveryState: MutableState<DeliveryInfo?>,
    private val pickupState: MutableState<PickupPersonForm?>,
    private val flagC: MutableState<Boolean>,
    private val codeState: MutableState<CodeAction>
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1789442231,
                changed,
                -1,
                "com.norvilio.reg.spid35app.checkout.ui.CheckoutLayout.<anonymous>.<anonymous> (CheckoutLayout.kt:430)"
            )
        }
        val toolbarTitle = stringResource(StringRes.order_detail_toolbar_title, composer, 0)
        setToolbar(toolbarTitle, true, true)

        // This runs on every composition: with no discount set and payment mode exactly "pago
        // entrega", the request is cleared through onOrderRequest, but the orderRequest field
        // keeps its old value for the rest of this call, so showDialogCondition below still sees
        // it.
        if (!discountSet.value && orderRequest?.paymentMode() == "pago entrega") {
            onOrderRequest(null)
        }

        // Each start call is paired with an end call; the groups must stay balanced and in the
        // same order on every composition for the composer's slots to line up.
        composer.startReplaceableGroup(645601033)
        // With no checkout loaded the helper is skipped and orEmpty turns null into an empty
        // string, so the coupon callback gets a String, never null.
        val totalDiscount = checkoutState.value?.let {
            getTotalDiscount(it, composer, 8)
        }.orEmpty()
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(645601161)
        val couponDiscount = checkoutState.value?.let {
            getCouponDiscount(it, composer, 8)
        }.orEmpty()
        composer.endReplaceableGroup()

        // Callbacks are cached in the composer and rebuilt only when one of their captured values changes.
        composer.startReplaceableGroup(1157296644)
        // composer.changed compares the MutableState holder, not its value, so toggling stateFlag
        // does not rebuild this lambda; only a different holder does.
        val hasCouponCallback: (Boolean) -> Unit = composer.cache(composer.changed(stateFlag)) {
            { newValue: Boolean -> stateFlag.value = newValue }
        }
        composer.endReplaceableGroup()

        val showDialogCondition = orderRequest != null && hasCoupon.value

        composer.startReplaceableGroup(1157296644)
        val onKnownSelected: () -> Unit = composer.cache(composer.changed(onIntent)) {
            { onIntent(CheckoutIntent.KnownSelected) }
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(511388516)
        // The checks are joined with or rather than ||, so every changed call runs on each
        // composition and keeps its slot; userState.value is read when the lambda fires, not when
        // it is cached.
        val triggerUserChange: () -> Unit =
            composer.cache(composer.changed(onUserChange) or composer.changed(userState)) {
                { onUserChange(userState.value) }
            }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1618982084)
        val closeHandler: () -> Unit = composer.cache(
            composer.changed(discountSet) or composer.changed(onDismiss) or composer.changed(onIntent)
        ) {
            {
                // discountSet is read at click time: with a discount set the dialog is dismissed,
                // otherwise a Close intent is sent.
                if (discountSet.value) {
                    onDismiss()
                } else {
                    onIntent(CheckoutIntent.Close)
                }
            }
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val onDiscount: () -> Unit = composer.cache(composer.changed(onIntent)) {
            { onIntent(CheckoutIntent.Discount) }
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val onPay: () -> Unit = composer.cache(composer.changed(onIntent)) {
            { onIntent(CheckoutIntent.Pay) }
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-568225417)
        // The discount strings are compared by value, so a new string, such as a change from an
        // empty one, rebuilds the lambda, while optionList is read at click time.
        val triggerCouponSubmit: () -> Unit = composer.cache(
            composer.changed(onCouponSubmit) or composer.changed(optionList) or
                composer.changed(couponDiscount) or composer.changed(totalDiscount)
        ) {
            { onCouponSubmit(optionList.value, couponDiscount, totalDiscount) }
        }
        composer.endReplaceableGroup()

        val currentFlagA = flagA.value

        // Not cached, so a new lambda is built on each invocation; it calls onPaymentConfirm, then
        // tracks analytics when a logger exists, then sends PaymentConfirmed.
        val analyticsErrorHandler: () -> Unit = {
            onPaymentConfirm()
            analytics?.track()
            onIntent(CheckoutIntent.PaymentConfirmed)
        }

        val showMainContent = currentFlagA && flagB.value

        composer.startReplaceableGroup(1157296644)
        val onEditDelivery: () -> Unit = composer.cache(composer.changed(onIntent)) {
            { onIntent(CheckoutIntent.EditDelivery) }
        }
        composer.endReplaceableGroup()

        // Built anew on every invocation with the current orderRequest field and the shared flag
        // holders.
        val confirmHandler = ConfirmPaymentAction(onIntent, orderRequest, flagB, flagC)

        composer.startReplaceableGroup(511388516)
        // Rebuilt only when a different flagA or flagB holder is passed, not when their values
        // change.
        val onAfterAction = composer.cache(composer.changed(flagA) or composer.changed(flagB)) {
            ResetFlagsAction(flagA, flagB)
        }
        composer.endReplaceableGroup()

        val codeContent = composableLambda(
            composer,
            1140587142,
            true,
            CheckoutContentSection(onIntent, bits1, codeState)
        )

        val canceled = hasCoupon.value

        composer.startReplaceableGroup(1157296644)
        val onDidCancel: (Boolean) -> Unit = composer.cache(composer.changed(hasCoupon)) {
            { newValue: Boolean -> hasCoupon.value = newValue }
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1157296644)
        val onAccept: () -> Unit = composer.cache(composer.changed(onRetry)) {
            { onRetry() }
        }
        composer.endReplaceableGroup()

        // The state values are read here, during composition, so a change to any of those holders
        // makes this content compose again.
        CheckoutScreen(
            checkoutState.value,
            orderNumber,
            orderRequest,
            addressState.value,
            deliveryState.value,
            pickupState.value,
            discountSet.value,
            stateFlag.value,
            sheetHeight,
            hasCouponCallback,
            showDialogCondition,
            onKnownSelected,
            triggerUserChange,
            closeHandler,
            onDiscount,
            onPay,
            triggerCouponSubmit,
            analyticsErrorHandler,
            showMainContent,
            onEditDelivery,
            confirmHandler,
            onPaymentConfirm,
            showCoupon,
            onAfterAction,
            analytics,
            codeContent,
            canceled,
            onDidCancel,
            onAccept,
            composer,
            // Change bitmasks forwarded from the enclosing composable's arguments.
            0x49208 or (bits1 shr 18 and 0x70) or (flags3 shl 18 and 0xe000000),
            0,
            0 or (flags5 shr 15 and 0x380) or (flags4 shr 18 and 0x70) or 0x38000
        )
        // Closes the event opened at the start, under the same tracing check.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
