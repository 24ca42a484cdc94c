/*
 * Shared cancel action for confirmation dialogs: only closes the dialog.
 */
package com.norvilio.reg.spid35app.location.ui

import androidx.fragment.app.DialogFragment

object DismissDialogAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
