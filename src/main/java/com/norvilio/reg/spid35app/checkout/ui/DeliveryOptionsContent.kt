/*
 * Builds the delivery destination of the checkout navigation graph. On each composition it reports
 * the delivery title, reads the current values of the shared states, and formats the amount text
 * with the checkout subtotal. It then hands everything to deliveryMode. The toggle and
 * delivery-option callbacks are remembered, so they keep their identity across recompositions
 * until their source lambda changes. The selection handler and the day filter are rebuilt on every
 * pass, using the today label and the other-day options read from resources.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import delivery.DeliveryInfo
import app.checkout.intent.CheckoutIntent
import res.ArrayRes
import res.StringRes

internal class DeliveryOptionsContent constructor(
    private val onOptionSelected: Function3<String, Boolean, Boolean, Unit>,
    private val amount: Float,
    private val currency: String,
    private val showCurrency: Boolean,
    private val formatFlags: Int,
    private val onToggle: () -> Unit,
    private val dayCount: Int,
    private val dateLabel: String,
    private val showDays: Boolean,
    private val showTimes: Boolean,
    private val timeLabel: String,
    private val dayLabel: String,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val onEditClick: () -> Unit,
    private val composeFlags: Int,
    private val discountSet: MutableState<Boolean>,
    private val checkoutState: MutableState<Checkout?>,
    private val addressState: MutableState<Address?>,
    private val slaWindowState: MutableState<DeliveryInfo?>,
    private val activeState: MutableState<Boolean>,
    private val onSelectionClick: () -> Unit,
    private val summaryState: MutableState<PickupPersonForm?>,
    private val dayFilter: Function3<DeliveryInfo, String, Array<out String>, Boolean>,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
		if (isTraceInProgress()) {
            traceEventStart(834712139, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutLayout.<anonymous>.<anonymous> (CheckoutLayout.kt:532)")
        }
        // The title is pushed to onOptionSelected on every composition of this destination, not
        // only on the first.
        onOptionSelected(stringResource(StringRes.my_delivery, composer, 0), true, true)
        val label = stringResource(StringRes.cart_today_delivery, composer, 0)
        val options = stringArrayResource(ArrayRes.cart_another_day_delivery, composer, 0)
        // Each state is read once here, and the snapshot values are passed on, so deliveryMode
        // sees one consistent set for this pass.
        val isDiscountSet = discountSet(discountSet)
        // The subtotal is divided by 100 before the Float conversion; for example, 12500 becomes
        // 125.0. A null checkout or subtotal passes null. The last argument repacks bits of
        // formatFlags, shifted right by 9 and 21, into the low masks 14, 112 and 896 expected by
        // the callee.
        val amountText = formatAmountText(amount, currency, showCurrency, checkout(checkoutState)?.subtTotal?.div(100)?.toFloat(), stringResource(
                StringRes.country_iso, composer, 0), composer, ((formatFlags shr 9) and 14) or ((formatFlags shr 9) and 112) or ((formatFlags shr 21) and 896))
        val selectedAddress = address(addressState)
        val deliveryInfo = slaWindow(slaWindowState)
        val isActive = active(activeState)
        // remember(onToggle)
        composer.startReplaceableGroup(1157296644)
        val toggleChanged = composer.changed(onToggle)
        var onToggleSelected = composer.rememberedValue()
        // The lambda is rebuilt only when onToggle differs from the last composition or nothing is
        // stored yet. It ignores the Boolean it receives and just calls onToggle.
        if (toggleChanged || onToggleSelected == Composer.Empty) {
            onToggleSelected = { it: Boolean -> onToggle() }
            composer.updateRememberedValue(onToggleSelected)
        }
        composer.endReplaceableGroup()
        // The handler is not remembered, so a new instance is created on every composition, with
        // the label and options read above.
        val selectionHandler = SelectionHandler(onSelectionClick, onIntent, label, options, summaryState)
        // remember(onIntent)
        composer.startReplaceableGroup(1157296644)
        val intentChanged = composer.changed(onIntent)
        var onDeliveryOption = composer.rememberedValue()
        // The same remember pattern keyed on onIntent, so DeliveryOptionCallback is replaced only
        // when onIntent changes.
        if (intentChanged || onDeliveryOption == Composer.Empty) {
            onDeliveryOption = DeliveryOptionCallback(onIntent)
            composer.updateRememberedValue(onDeliveryOption)
        }
        composer.endReplaceableGroup()
        // The filter binds the today label and the other-day options, so deliveryMode can call it
        // with only a DeliveryInfo.
        val dayFilterCallback = DeliveryDayFilter(dayFilter, label, options)
        // The casts rely on the remembered slots holding exactly the function types stored above.
        // Both flag arguments are built by masking composeFlags and formatFlags into the callee's
        // slots.
        deliveryMode(isDiscountSet, amountText, selectedAddress, deliveryInfo, onToggleSelected as (Boolean) -> Unit, selectionHandler, dateLabel, showDays, showTimes, timeLabel, dayLabel,
                onDeliveryOption as () -> Unit, dayFilterCallback, isActive, onEditClick, composer,
                (0x380000 and composeFlags) or 0x1200 or (0x1c00000 and composeFlags) or (0xe000000 and composeFlags) or (0x70000000 and composeFlags),
                (formatFlags and 0xe) or (composeFlags and 0xe000))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
	}
}
