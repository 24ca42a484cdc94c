/*
 * Builds a full-screen success notice from the arguments newInstance stores. The message shows
 * with the description on a second line when that is not empty. The animation plays from
 * animationRes, which init sets to a default and setAnimation can replace before the view is
 * created. The image and the second button are always hidden.
 */
package successdialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * Tells the user that something went well: a full-screen animation with the message and its
 * description, without buttons. With an action (setOnConfirm), one button with buttonText runs it.
 */
class SuccessDialogFragment : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    /**
     * Held only in memory, not in the arguments. A dialog the system recreates therefore shows no
     * button, even though BUTTON_TEXT survives in its arguments.
     */
    private var confirmAction: (() -> Unit)? = null

    init {
        animationRes = R.raw.bolsa_2
    }

    fun setAnimation(@RawRes animation: Int) {
        animationRes = animation
    }

    /**
     * Needs the arguments already set, as newInstance does; on a bare instance requireArguments
     * throws. Call it before the view is created, because onViewCreated reads confirmAction once.
     */
    fun setOnConfirm(buttonText: String, action: () -> Unit) {
        requireArguments().putString(BUTTON_TEXT, buttonText)
        confirmAction = action
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animationView = view.findViewById(R.id.ivErrorFsdTwoBtn)
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Example: message "Saved" with description "" gives the single line "Saved", while
        // "Saved" with "Done" gives "Saved\nDone".
        val lines = listOfNotNull(arguments.getString(MESSAGE), arguments.getString(DESCRIPTION)?.takeIf { it.isNotEmpty() })
        view.findViewById<View>(R.id.ivImage)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tvMessage)?.text = lines.joinToString("\n")
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            val action = confirmAction
            if (action == null) {
                visibility = View.GONE
            } else {
                text = arguments.getString(BUTTON_TEXT)
                setOnClickListener { action() }
            }
        }
        view.findViewById<View>(R.id.btnActionSecond)?.visibility = View.GONE
    }

    companion object {
        private const val TAG = "SuccessDialogFragment"
        private const val MESSAGE = "message"
        private const val DESCRIPTION = "description"
        private const val BUTTON_TEXT = "buttonText"

        fun newInstance(message: String, description: String? = null): SuccessDialogFragment =
            SuccessDialogFragment().apply {
                arguments = bundleOf(MESSAGE to message, DESCRIPTION to description)
            }
    }
}
