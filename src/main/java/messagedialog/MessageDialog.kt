/*
 * Fills the two-button layout shared with FullScreenErrorDialog with a message and an optional
 * image: the error animation and the second button are always hidden, and the first button, if
 * labelled, only closes the dialog.
 */
package messagedialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.norvilio.reg.spid35app.R
import base.BaseDialog

/**
 * A full-screen message with an image. Without a button label it has no button and stays until
 * the caller closes it.
 */
class MessageDialog : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    /**
     * Kept in a field rather than the arguments, so setImage must run before the view is created;
     * 0 means no image.
     */
    @DrawableRes
    private var image: Int = 0

    fun setImage(@DrawableRes image: Int) {
        this.image = image
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<View>(R.id.ivErrorFsdTwoBtn)?.visibility = View.GONE
        view.findViewById<ImageView>(R.id.ivImage)?.apply {
            if (image != 0) setImageResource(image) else visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvMessage)?.text = arguments.getString(MESSAGE)
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            val label = arguments.getString(BUTTON)
            // Only a null label hides the button; an empty one still shows a blank button that
            // closes the dialog.
            if (label == null) visibility = View.GONE else {
                text = label
                setOnClickListener { dismiss() }
            }
        }
        view.findViewById<View>(R.id.btnActionSecond)?.visibility = View.GONE
    }

    companion object {
        private const val TAG = "MessageDialog"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"

        fun newInstance(message: String, buttonLabel: String?): MessageDialog = MessageDialog().apply {
            // bundleOf keeps a null buttonLabel as null, which is what hides the button.
            arguments = bundleOf(MESSAGE to message, BUTTON to buttonLabel)
        }
    }
}
