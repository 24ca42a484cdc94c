/*
 * Shows a full-screen dialog that can't be cancelled, built on BaseDialog. newInstance puts the
 * message and button text in the arguments and keeps the callback in a field. onViewCreated fills
 * the message and first button, and hides the image and second button. A tap on the button goes to
 * the callback, or closes the dialog when none is set.
 */
package nointernet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * Tells the user there is no connection, with a button to try again. The caller keeps one
 * instance per screen and shows it again only when it isn't showing (isShowing).
 */
class NoInternetDialog : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    /**
     * Held only in memory, not in the arguments, so a dialog the system recreates has no callback
     * and its button just dismisses it.
     */
    private var callback: NoInternetDialogCallback? = null

    init {
        animationRes = R.raw.bolsa_3
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps can't close it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animationView = view.findViewById(R.id.ivErrorFsdTwoBtn)
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivImage)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tvMessage)?.text = requireArguments().getString(MESSAGE)
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            text = requireArguments().getString(BUTTON_TEXT)
            // With a callback set, the tap doesn't dismiss the dialog; closing it is then up to
            // the caller.
            setOnClickListener { callback?.onRetryClicked() ?: dismiss() }
        }
        view.findViewById<View>(R.id.btnActionSecond)?.visibility = View.GONE
    }

    companion object {
        private const val TAG = "NoInternetDialog"
        private const val MESSAGE = "message"
        private const val BUTTON_TEXT = "buttonText"

        fun newInstance(message: String, buttonText: String, callback: NoInternetDialogCallback): NoInternetDialog =
            NoInternetDialog().apply {
                this.callback = callback
                arguments = bundleOf(MESSAGE to message, BUTTON_TEXT to buttonText)
            }
    }
}

/**
 * The user asked to try again.
 */
interface NoInternetDialogCallback {
    fun onRetryClicked()
}
