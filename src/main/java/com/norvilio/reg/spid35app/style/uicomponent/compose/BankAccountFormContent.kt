/*
 * Composable lambda for a bold, clickable title in the action text color. Its label is the cancel
 * string when isCancel is true and the later string otherwise. The click handler is a
 * BankAccountFormContentAction that wraps onClick. It is remembered across recompositions and
 * rebuilt only when onClick changes.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.string

private class BankAccountFormContent(
    private val isCancel: Boolean,
    private val onClick: Function0<Unit>,
    private val bits: Int
) : Function3<i_2, Composer, Int, Unit> {
    override fun invoke(p1: i_2, p2: Composer, p3: Int) {
        var `$composer` = p2
        var `$changed` = p3
        if ((`$changed` and 0x51) == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -307654977, `$changed`, -1,
                    "com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BankAccountCompose.kt:492)"
                )
            }
            val t: String
            // Each branch opens its own replaceable group with a distinct key, so when isCancel
            // flips between compositions the composer replaces the slot contents instead of mixing
            // the two branches.
            if (isCancel) {
                `$composer`.startReplaceableGroup(-993997832)
                t = stringResource(string.cancel, `$composer`, 0)
            } else {
                `$composer`.startReplaceableGroup(-993997795)
                t = stringResource(string.later, `$composer`, 0)
            }
            `$composer`.endReplaceableGroup()
            val manualButtonColor = actionTextColor(`$composer`, 0)
            val modifier = Modifier
            // On the first composition rememberedValue is Composer.Empty, so the wrapper is built
            // and stored. Later passes reuse it unless changed(onClick) is true.
            `$composer`.startReplaceableGroup(1157296644)
            val onClickChanged = `$composer`.changed(onClick)
            var onClickAction = `$composer`.rememberedValue()
            if (onClickChanged || onClickAction == Composer.Empty) {
                onClickAction = BankAccountFormContentAction(onClick)
                `$composer`.updateRememberedValue(onClickAction)
            }
            `$composer`.endReplaceableGroup()
            // The label, the clickable modifier, the action color and the textBig style go to
            // boldTitle, and the zero flag word asks it to check every input itself.
            boldTitle(
                t, null, modifier.clickable(
                    onClick = onClickAction as Function0<Unit>
                ), manualButtonColor,
                textBig(`$composer`, 0), null, 0, 0, 0, `$composer`, 0,
                482
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
