package session

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import sessiondialog.SessionExpiredDialog

/**
 * A screen that renders its states (S) and can learn that the user's session ended. It shows the
 * session expired dialog once; signing in again runs onSessionExpired.
 */
interface SessionExpiredHandler<S> : CoroutineScope {
    var sessionExpiredDialog: SessionExpiredDialog?

    fun renderUiStates(uiState: S)

    fun SessionExpiredHandler<*>.onSessionExpired()

    fun showSessionExpired(context: Context, activity: Activity) {
        if (sessionExpiredDialog?.isAdded == true) return
        // A dialog that the system restored after a recreation takes this screen's callback again.
        val restored = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(SessionExpiredDialog.TAG) as? SessionExpiredDialog
        val dialog = restored?.apply { onAccept = { onSessionExpired() } } ?: SessionExpiredDialog.newInstance { onSessionExpired() }
        sessionExpiredDialog = dialog
        (activity as? FragmentActivity)?.let { dialog.showDialog(it.supportFragmentManager) }
    }
}
