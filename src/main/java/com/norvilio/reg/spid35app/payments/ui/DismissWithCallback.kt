/*
 * Dialog handler that runs the callback first, then dismisses the dialog it was given.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.fragment.app.DialogFragment

class DismissWithCallback(private val callback: () -> Unit) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        callback()
        dialog.dismiss()
    }
}
