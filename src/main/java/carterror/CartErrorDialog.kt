/*
 * Shows a full-screen error for a failed cart operation and hands its buttons and the back press
 * to a CartErrorDialogCallback. The caller builds it through newInstance, which keeps the callback
 * on the instance and puts the texts and resource ids in the arguments. onViewCreated reads those
 * arguments back to choose between the animation and the image, and to fill the message and the
 * buttons. If no callback is set, each button and back simply dismiss the dialog.
 */
package carterror

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * A cart operation failed: the animation (or an image, when imageRes isn't 0), the title with
 * the message, and two buttons, the first to close and the second to try again. Back asks the
 * callback too; the caller closes the dialog.
 */
class CartErrorDialog : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    private var callback: CartErrorDialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built as a ComponentDialog so that back presses go through its
        // OnBackPressedDispatcher rather than closing it directly.
        val dialog = ComponentDialog(requireContext(), theme)
        // Passing the dialog as lifecycle owner ties the back callback to the dialog's own
        // lifecycle.
        dialog.onBackPressedDispatcher.addCallback(dialog) {
            // Dismisses when there is no callback, or when the callback returns false.
            if (callback?.onBackPressed() != true) dismiss()
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        // A missing key reads as 0, which selects the animation branch.
        val imageRes = arguments.getInt(IMAGE_RES)
        // animationRes and animationView are inherited properties, set here before the base
        // onViewCreated runs.
        animationRes = arguments.getInt(ANIMATION_RES)
        val animation = view.findViewById<View>(R.id.ivErrorFsdTwoBtn)
        val image = view.findViewById<ImageView>(R.id.ivImage)
        if (imageRes == 0) {
            animationView = view.findViewById(R.id.ivErrorFsdTwoBtn)
            image?.visibility = View.GONE
        } else {
            // INVISIBLE keeps the animation's space in the layout, while the image in the other
            // branch is GONE and takes no space.
            animation?.visibility = View.INVISIBLE
            image?.setImageResource(imageRes)
        }
        super.onViewCreated(view, savedInstanceState)
        // A null or empty message is dropped, so title "Oops" with message "" gives "Oops", not
        // "Oops\n".
        val lines = listOfNotNull(arguments.getString(TITLE), arguments.getString(MESSAGE)?.takeIf { it.isNotEmpty() })
        view.findViewById<TextView>(R.id.tvMessage)?.text = lines.joinToString("\n")
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            text = arguments.getString(FIRST_BUTTON)
            // onCloseClicked returns Unit, so dismiss() runs only when no callback is set; with a
            // callback, the dialog stays open until the caller closes it.
            setOnClickListener { callback?.onCloseClicked() ?: dismiss() }
        }
        view.findViewById<TextView>(R.id.btnActionSecond)?.apply {
            text = arguments.getString(SECOND_BUTTON)
            setOnClickListener { callback?.onRetryClicked() ?: dismiss() }
        }
    }

    companion object {
        private const val TAG = "CartErrorDialog"
        private const val TITLE = "title"
        private const val FIRST_BUTTON = "firstButton"
        private const val SECOND_BUTTON = "secondButton"
        private const val MESSAGE = "message"
        private const val IMAGE_RES = "imageRes"
        private const val ANIMATION_RES = "animationRes"

        fun newInstance(
            title: String,
            firstButtonText: String,
            secondButtonText: String,
            message: String?,
            callback: CartErrorDialogCallback,
            imageRes: Int,
            animationRes: Int
        ): CartErrorDialog = CartErrorDialog().apply {
            this.callback = callback
            // bundleOf accepts the nullable message as a null entry, which getString reads back as
            // null.
            arguments = bundleOf(
                TITLE to title,
                FIRST_BUTTON to firstButtonText,
                SECOND_BUTTON to secondButtonText,
                MESSAGE to message,
                IMAGE_RES to imageRes,
                ANIMATION_RES to animationRes
            )
        }
    }
}

/**
 * The buttons of the cart error dialog. onBackPressed returns true when it handled the back
 * press; otherwise the dialog closes.
 */
interface CartErrorDialogCallback {
    /**
     * Called by the first button in place of dismissing.
     */
    fun onCloseClicked()

    fun onRetryClicked()

    fun onBackPressed(): Boolean = false
}
