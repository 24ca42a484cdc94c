/*
 * Composable content block for a box scope that shows the coupon section: it reads the current
 * selection from selectionState, builds two callbacks, and hands all three to CouponComponent. The
 * validate callback turns a code and a delete flag into a ValidateCuponCode intent through
 * onIntent. The select callback writes a chosen CodeAction back into selectionState, so the next
 * recomposition reads the new selection.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.checkout.intent.CheckoutIntent

internal class CheckoutContentSection(
    private val onIntent: (CheckoutIntent) -> Unit,
    private val index: Int,
    private val selectionState: l1_2<CodeAction?>,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when changed masked with 0x51 is exactly 16 and the composer allows skipping;
        // for example changed 16 gives 16 and skips, while 17 gives 17 and runs the body.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1140587142, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutLayout.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:509)")
        }
        val selectedAction = readSelection(selectionState)
        val intentCallback = onIntent
        // Callbacks are remembered and only recreated when their captured value changes
        composer.startReplaceableGroup(1157296644)
        val callbackChanged = composer.changed(intentCallback)
        var validateAction = composer.rememberedValue()
        // Composer.Empty marks a slot that was never filled, so the first composition always
        // builds the callback.
        if (callbackChanged || validateAction == Composer.Empty) {
            validateAction = ValidateCouponAction(intentCallback)
            composer.updateRememberedValue(validateAction)
        }
        composer.endReplaceableGroup()
        val onValidateClick = validateAction as (String?, Boolean?) -> Unit
        val state = selectionState
        composer.startReplaceableGroup(1157296644)
        val stateChanged = composer.changed(state)
        var selectAction = composer.rememberedValue()
        if (stateChanged || selectAction == Composer.Empty) {
            selectAction = SelectionSetterAction(state)
            composer.updateRememberedValue(selectAction)
        }
        composer.endReplaceableGroup()
        CouponComponent(selectedAction, onValidateClick, selectAction as (CodeAction) -> Unit, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
