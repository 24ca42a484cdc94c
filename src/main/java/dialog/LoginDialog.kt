/*
 * Shows a guest the three-button message layout: newInstance puts the texts into the arguments
 * bundle and the actions into fields, and onViewCreated sets each text on its view and wires each
 * action. A dialog rebuilt from its arguments alone shows its texts but has null actions, so its
 * buttons then do nothing.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * Asks a guest to sign in: the message and three buttons, to log in, to register and to cancel.
 * Each action gets the dialog, to close it. When onLogDump is given, a long press on the version
 * line runs it.
 */
class LoginDialog : BaseDialog(TAG, R.layout.fragment_message_dialog_three_btn, false) {

    private var onLogin: ((DialogFragment) -> Unit)? = null
    private var onRegister: ((DialogFragment) -> Unit)? = null
    private var onCancel: ((DialogFragment) -> Unit)? = null
    private var onLogDump: ((DialogFragment) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Each lookup uses ?., so a view the layout lacks is skipped.
        view.findViewById<TextView>(R.id.tvMessage)?.text = arguments.getString(MESSAGE)
        bindButton(view, R.id.btnOne, arguments.getString(LOGIN), onLogin)
        bindButton(view, R.id.btnTwo, arguments.getString(REGISTER), onRegister)
        bindButton(view, R.id.btnThree, arguments.getString(CANCEL), onCancel)
        view.findViewById<View>(R.id.tvVersion)?.setOnLongClickListener {
            onLogDump?.invoke(this)
            // The long press is consumed only when onLogDump exists; otherwise it passes on to
            // other handlers.
            onLogDump != null
        }
    }

    private fun bindButton(view: View, id: Int, text: String?, action: ((DialogFragment) -> Unit)?) {
        view.findViewById<TextView>(id)?.apply {
            this.text = text
            // this@LoginDialog is the dialog, because plain this here is the TextView.
            setOnClickListener { action?.invoke(this@LoginDialog) }
        }
    }

    companion object {
        private const val TAG = "LoginDialog"
        private const val MESSAGE = "message"
        private const val LOGIN = "login"
        private const val REGISTER = "register"
        private const val CANCEL = "cancel"

        fun newInstance(
            message: String,
            loginText: String,
            registerText: String,
            cancelText: String,
            onLogin: (DialogFragment) -> Unit,
            onRegister: (DialogFragment) -> Unit,
            onCancel: (DialogFragment) -> Unit,
            onLogDump: ((DialogFragment) -> Unit)? = null
        ): LoginDialog = LoginDialog().apply {
            this.onLogin = onLogin
            this.onRegister = onRegister
            this.onCancel = onCancel
            this.onLogDump = onLogDump
            // requireArguments throws in onViewCreated when no bundle is set, so the dialog is
            // made through newInstance.
            arguments = bundleOf(MESSAGE to message, LOGIN to loginText, REGISTER to registerText, CANCEL to cancelText)
        }
    }
}
