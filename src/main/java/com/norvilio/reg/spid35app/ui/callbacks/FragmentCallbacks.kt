package com.norvilio.reg.spid35app.ui.callbacks

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.norvilio.reg.spid35app.R
import kotlinx.coroutines.CoroutineScope
import successdialog.SuccessDialogFragment

/**
 * A screen that tells the user a step went well and goes on when the user confirms:
 * onAttachActivity shows the dialog (listener), and its button runs onDialogConfirmed.
 */
interface FragmentCallbacks : CoroutineScope {
    var listener: SuccessDialogFragment?

    fun FragmentCallbacks.onDialogConfirmed()

    fun onAttachActivity(fragment: Fragment, context: Context, activity: Activity) {
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        if (listener?.isAdded == true) return
        val dialog = SuccessDialogFragment.newInstance(context.getString(R.string.confirm_location_toolbar_title))
        dialog.setOnConfirm(context.getString(R.string.understood)) {
            dialog.dismiss()
            onDialogConfirmed()
        }
        listener = dialog
        dialog.showDialog(fragmentManager)
    }
}
