/*
 * Shows the session-ended notice in the one-button message layout, hiding its title and turning
 * the button into a sign-in button. Pressing it dismisses the dialog first and then runs onAccept.
 */
package sessiondialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * The user's session ended: the notice and a button to sign in again, which runs onAccept. It
 * can't be closed otherwise.
 */
class SessionExpiredDialog : BaseDialog(TAG, R.layout.fragment_message_dialog_one_btn, false) {

    /**
     * Kept only in memory, not in the arguments. A dialog the system recreates starts with null
     * here, so its button only dismisses until a caller sets the callback again.
     */
    internal var onAccept: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvTitle)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tvMessage)?.setText(R.string.account_not_logged_dialog_failure)
        view.findViewById<TextView>(R.id.btnFirst)?.apply {
            setText(R.string.text_button_log_in)
            setOnClickListener {
                dismiss()
                onAccept?.invoke()
            }
        }
    }

    companion object {
        const val TAG = "SessionExpiredDialog"

        fun newInstance(onAccept: () -> Unit): SessionExpiredDialog =
            SessionExpiredDialog().apply { this.onAccept = onAccept }
    }
}
