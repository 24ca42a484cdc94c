/*
 * Builds the pickup destination of the checkout navigation graph. It reports the pickup toolbar
 * title, reads the current pickup form from summaryState, and shows storePickView with a selection
 * callback. The callback is an AddressSelectionCallback remembered against onClose, onIntent and
 * the two states, so it is recreated only when one of those keys changes.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import delivery.DeliveryInfo
import app.checkout.intent.CheckoutIntent
import res.StringRes

internal class PickupToolbarContent constructor(
    private val onOptionSelected: Function3<String, Boolean, Boolean, Unit>,
    private val onClose: () -> Unit,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val slaWindowState: MutableState<DeliveryInfo?>,
    private val activeState: MutableState<Boolean>,
    private val summaryState: MutableState<PickupPersonForm?>,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
		if (isTraceInProgress()) {
            traceEventStart(-694324, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutLayout.<anonymous>.<anonymous> (CheckoutLayout.kt:584)")
        }
        onOptionSelected(stringResource(StringRes.toolbar_title_pickup, composer, 0), true, true)
        val summary = summaryState(summaryState)
        // These four keys decide when the remembered callback must be rebuilt, because the
        // callback captures every one of them.
        val keys = arrayOf<Any?>(onClose, onIntent, slaWindowState, activeState)
        // remember(onClose, onIntent, slaWindowState, activeState)
        composer.startReplaceableGroup(-568225417)
        var invalid = false
        // Boolean or does not short-circuit, so composer.changed runs for every key on each pass
        // and each key's stored comparison stays current.
        for (key in keys) {
            invalid = invalid or composer.changed(key)
        }
        var onSelected = composer.rememberedValue()
        // A rebuild also happens on first composition, when the slot still holds Composer.Empty.
        if (invalid || onSelected == Composer.Empty) {
            onSelected = AddressSelectionCallback(onClose, onIntent, slaWindowState, activeState)
            composer.updateRememberedValue(onSelected)
        }
        composer.endReplaceableGroup()
        // The cast relies on the remembered slot holding the AddressSelectionCallback stored
        // above.
        storePickView(summary, onSelected as (PickupPersonForm) -> Unit, composer, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
	}
}
