/*
 * Shows a one-button notice whose texts come from the arguments newInstance writes, while the
 * click listener is kept apart in a field set through setListener.
 */
package infodialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.norvilio.reg.spid35app.R
import base.BaseDialog

/**
 * A notice with a title, its text and one button; the contact label (such as an error code) reads
 * under the text. The button calls the listener, which closes the dialog.
 */
class InfoDialog : BaseDialog(TAG, R.layout.fragment_message_dialog_one_btn, false) {

    /**
     * The button only invokes this; the dialog does not dismiss itself, so the listener must close
     * it, and with none set a click does nothing.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<TextView>(R.id.tvTitle)?.text = arguments.getString(LABEL)
        // Joins the description and a non-empty contact with a line break: description "No stock"
        // and contact "E-12" give two lines, while an empty contact leaves just "No stock".
        view.findViewById<TextView>(R.id.tvMessage)?.text =
            listOfNotNull(arguments.getString(DESCRIPTION), arguments.getString(CONTACT)?.takeIf { it.isNotEmpty() })
                .joinToString("\n")
        view.findViewById<TextView>(R.id.btnFirst)?.apply {
            text = arguments.getString(BUTTON)
            setOnClickListener { listener?.invoke() }
        }
    }

    companion object {
        private const val TAG = "InfoDialog"
        private const val LABEL = "label"
        private const val DESCRIPTION = "description"
        private const val BUTTON = "button"
        private const val CONTACT = "contact"

        fun newInstance(label: String, description: String, buttonLabel: String, contactLabel: String): InfoDialog =
            InfoDialog().apply {
                arguments = bundleOf(LABEL to label, DESCRIPTION to description, BUTTON to buttonLabel, CONTACT to contactLabel)
            }
    }
}
