/*
 * Slot content that, for an index and message, starts a PaymentsContentEffect through
 * LaunchedEffect, or skips its group when neither parameter changed and the composer is skipping.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect

class ContentSlot(
    private val scope: dr.c0_2,
    private val messageState: dr.e0_2<String>,
    private val visibleState: MutableState<Boolean>,
    private val activity: PaymentsActivity,
) : Function4<Int, String, Composer?, Int, Unit> {
    override fun invoke(
        index: Int,
        message: String,
        composer: Composer?,
        changed: Int,
    ) {
        var sig = changed
        // When the caller left the index bits unset, the composer decides: 4 marks the index
        // changed, 2 unchanged.
        if (changed and 0x0E == 0) {
            sig = sig or if (composer!!.changed(index)) 4 else 2
        }
        // The message uses the next bit group the same way: 32 changed, 16 unchanged.
        if (changed and 0x70 == 0) {
            sig = sig or if (composer!!.changed(message)) 32 else 16
        }
        // Skip the effect when no parameter changed and the composer allows skipping
        if (sig and 0x2DB == 0x92 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Keyed on Unit, the effect starts once when this slot enters composition and is not
            // restarted when index or message later change.
            LaunchedEffect(Unit, PaymentsContentEffect(scope, index, messageState, message, visibleState, activity), composer!!, 64)
        }
    }
}
