/*
 * Same order as DismissWithCallback: the callback runs, then the given dialog is dismissed.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.fragment.app.DialogFragment

class DismissWithCallbackAlt(
    private val callback: () -> Unit,
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        callback()
        dialog.dismiss()
    }
}
