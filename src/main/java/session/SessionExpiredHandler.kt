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
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
        // A dialog that the system restored after a recreation takes this screen's callback again.
        val restored = fragmentManager?.findFragmentByTag(SessionExpiredDialog.TAG) as? SessionExpiredDialog
        val dialog = restored?.apply { onAccept = { onSessionExpired() } } ?: SessionExpiredDialog.newInstance { onSessionExpired() }
        sessionExpiredDialog = dialog
        fragmentManager?.let { dialog.showDialog(it) }
    }
}
