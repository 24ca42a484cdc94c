/*
 * Builds the dialog from a bundle of texts and a flag, plus three callbacks passed to newInstance.
 * When the view is created, it fills in the message and sets up either one button or two.
 */
package resultdialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.norvilio.reg.spid35app.R
import base.BaseDialog

/**
 * The checkout's full-screen result: the title over the message, the main button and, with two
 * options, a second one. Each button runs its action and closes the dialog; closing it any other
 * way runs onClose.
 */
class ResultDialog : BaseDialog(TAG, R.layout.layout_dialog_full_screen_checkout, true) {

    /**
     * Only the arguments bundle survives the system recreating the fragment. These actions live in
     * plain fields, so a recreated dialog runs these empty defaults.
     */
    private var mainAction: () -> Unit = {}
    private var secondAction: () -> Unit = {}
    private var closeAction: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // A missing title becomes empty and is filtered out. Title "" with message "Paid" shows
        // just "Paid", while title "Done" shows "Done\nPaid".
        view.findViewById<TextView>(R.id.tvMessage)?.text =
            listOf(arguments.getString(TITLE).orEmpty(), getString(arguments.getInt(MESSAGE)))
                .filter { it.isNotEmpty() }.joinToString("\n")
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            text = arguments.getString(BUTTON)
            setOnClickListener {
                // The dialog is dismissed before the action runs. Dismissing does not call
                // onCancel, so a button press never also runs closeAction.
                dismiss()
                mainAction()
            }
        }
        view.findViewById<TextView>(R.id.btnActionSecond)?.apply {
            if (arguments.getBoolean(TWO_OPTIONS)) {
                // The second button always shows the cancel string; no argument changes its text.
                setText(R.string.cancel)
                setOnClickListener {
                    dismiss()
                    secondAction()
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, as by the back key, but not when a button dismisses it.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        closeAction()
    }

    companion object {
        private const val TAG = "ResultDialog"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"
        private const val TITLE = "title"
        private const val TWO_OPTIONS = "twoOptions"

        fun newInstance(
            @StringRes message: Int,
            buttonText: String,
            title: String,
            mainAction: () -> Unit,
            secondAction: () -> Unit,
            closeAction: () -> Unit,
            hasTwoOptions: Boolean
        ): ResultDialog = ResultDialog().apply {
            this.mainAction = mainAction
            this.secondAction = secondAction
            this.closeAction = closeAction
            // The keys here must match the ones onViewCreated reads back.
            arguments = bundleOf(MESSAGE to message, BUTTON to buttonText, TITLE to title, TWO_OPTIONS to hasTwoOptions)
        }
    }
}
