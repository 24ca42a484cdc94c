/*
 * Dialog handler that ignores the dialog: it neither dismisses it nor runs anything.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.fragment.app.DialogFragment

object DismissIgnore : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {}
}
