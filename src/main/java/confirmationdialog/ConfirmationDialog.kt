package confirmationdialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * Asks the user to confirm: the message (with the extra text under it, if any), a positive and a
 * negative button. Back asks the callback; the caller closes the dialog.
 */
class ConfirmationDialog : BaseDialog(TAG, R.layout.fragment_dialog_with_two_btns_and_text_pink, false) {

    private var callback: ConfirmationDialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireContext(), theme)
        dialog.onBackPressedDispatcher.addCallback(dialog) {
            if (callback?.onBackPressed() != true) dismiss()
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val lines = listOfNotNull(arguments.getString(MESSAGE), arguments.getString(EXTRA)?.takeIf { it.isNotEmpty() })
        view.findViewById<TextView>(R.id.tvMessage)?.text = lines.joinToString("\n")
        view.findViewById<TextView>(R.id.btnFirst)?.apply {
            text = arguments.getString(POSITIVE)
            setOnClickListener { callback?.onPositiveClick() }
        }
        view.findViewById<TextView>(R.id.btnSecond)?.apply {
            text = arguments.getString(NEGATIVE)
            setOnClickListener { callback?.onNegativeClick() }
        }
    }

    companion object {
        private const val TAG = "ConfirmationDialog"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val EXTRA = "extra"

        fun newInstance(
            message: String,
            positiveButtonText: String,
            negativeButtonText: String,
            extraText: String?,
            callback: ConfirmationDialogCallback
        ): ConfirmationDialog = ConfirmationDialog().apply {
            this.callback = callback
            arguments = bundleOf(
                MESSAGE to message,
                POSITIVE to positiveButtonText,
                NEGATIVE to negativeButtonText,
                EXTRA to extraText
            )
        }

        /**
         * The same dialog with an action for each button; each action gets the dialog, to close it.
         */
        fun newInstance(
            message: String,
            positiveButtonText: String,
            negativeButtonText: String,
            onPositive: (DialogFragment) -> Unit,
            onNegative: (DialogFragment) -> Unit
        ): ConfirmationDialog {
            lateinit var dialog: ConfirmationDialog
            dialog = newInstance(message, positiveButtonText, negativeButtonText, null, object : ConfirmationDialogCallback {
                override fun onPositiveClick() = onPositive(dialog)

                override fun onNegativeClick() = onNegative(dialog)
            })
            return dialog
        }
    }
}

/**
 * The answer of the confirmation dialog. onBackPressed returns true when it handled the back
 * press; otherwise the dialog closes.
 */
interface ConfirmationDialogCallback {
    fun onPositiveClick()

    fun onNegativeClick()

    fun onBackPressed(): Boolean = false
}
