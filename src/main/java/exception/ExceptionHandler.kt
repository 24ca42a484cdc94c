/*
 * Shows the general error in a SuccessDialogFragment with the raw bolsa_1 animation and one button
 * whose action differs: onRefresh on the handler for showRetryError, finishing the activity for
 * showCloseError. Both go through showError, which closes the dialog kept in attachedDialog before
 * storing and showing the new one.
 */
package exception

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norvilio.reg.spid35app.R
import kotlinx.coroutines.CoroutineScope
import successdialog.SuccessDialogFragment

/**
 * A screen that recovers from errors by loading again. showRetryError shows the general
 * error with a button that runs onRefresh; showCloseError shows it with a button
 * that closes the activity.
 */
interface ExceptionHandler : CoroutineScope {
    var attachedDialog: SuccessDialogFragment?

    fun ExceptionHandler.showRetryableError()

    fun ExceptionHandler.onRefresh()

    fun showRetryError(handler: ExceptionHandler, context: Context, fragmentManager: FragmentManager) {
        showError(context, fragmentManager, context.getString(R.string.err_key_general_btn)) { handler.onRefresh() }
    }

    fun showCloseError(fragment: Fragment, context: Context, activity: Activity) {
        // An activity that is not a FragmentActivity has no support fragment manager, so no dialog
        // is shown.
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        showError(context, fragmentManager, context.getString(R.string.err_key_general_btn_back)) { activity.finish() }
    }

    private fun showError(context: Context, fragmentManager: FragmentManager, buttonText: String, action: () -> Unit) {
        // A previous dialog is dismissed only while it is added; one already gone is left alone.
        attachedDialog?.takeIf { it.isAdded }?.dismiss()
        val dialog = SuccessDialogFragment.newInstance(context.getString(R.string.err_key_general))
        dialog.setAnimation(R.raw.bolsa_1)
        dialog.setOnConfirm(buttonText) {
            dialog.dismiss()
            action()
        }
        attachedDialog = dialog
        dialog.showDialog(fragmentManager)
    }
}
