package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

class BackAwareDialog(fragmentActivity: FragmentActivity, themeResId: Int) :
    Dialog(fragmentActivity, themeResId) {

    // Back presses are forwarded to the callback held by UpsellingComposeDialog.
    override fun onBackPressed() {
        // super is not called, so the dialog is not dismissed here; the callback decides.
        UpsellingComposeDialog.dialogOnBackCallback.invoke()
    }
}
