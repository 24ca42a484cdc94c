/*
 * Composable lambda that draws the delete bank account label as a bold, clickable title in the
 * action text color with the textBig style. The onDelete callback is wrapped in a
 * BankAccountDataContentAction. That wrapper is remembered across recompositions and rebuilt only
 * when onDelete changes, so the clickable modifier receives the same handler from one pass to the
 * next.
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

private class BankAccountDataContent(
    private val onDelete: Function0<Unit>,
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
                    -966113338, `$changed`, -1,
                    "com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountData.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BankAccountCompose.kt:575)"
                )
            }
            var deleteButtonText = stringResource(string.delete_bank_account, `$composer`, 0)
            val deleteButtonColor = actionTextColor(`$composer`, 0)
            val modifier = Modifier
            `$composer`.startReplaceableGroup(1157296644)
            val onDeleteChanged = `$composer`.changed(onDelete)
            // rememberedValue returns Composer.Empty on the first composition, which forces the
            // wrapper to be created. After that, the stored wrapper is reused until
            // changed(onDelete) reports a new callback.
            var onDeleteAction = `$composer`.rememberedValue()
            if (onDeleteChanged || onDeleteAction == Composer.Empty) {
                onDeleteAction = BankAccountDataContentAction(onDelete)
                `$composer`.updateRememberedValue(onDeleteAction)
            }
            `$composer`.endReplaceableGroup()
            // The cast throws unless the remembered BankAccountDataContentAction implements
            // Function0<Unit>.
            boldTitle(
                deleteButtonText, null, modifier.clickable(
                    onClick = onDeleteAction as Function0<Unit>
                ), deleteButtonColor,
                textBig(`$composer`, 0), null, 0, 0, 0,
                `$composer`, 0, 482
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
