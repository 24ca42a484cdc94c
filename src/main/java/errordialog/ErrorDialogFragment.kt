package errordialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * The app's error dialog: a full-screen animation, the error message with its description under
 * it, and one button, which calls back the caller; the caller closes the dialog.
 */
class ErrorDialogFragment : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    private var callback: DialogCallback? = null

    init {
        animationRes = R.raw.bolsa_1
    }

    /**
     * The animation shown above the message, instead of the default one.
     */
    fun setAnimation(@RawRes animation: Int) {
        animationRes = animation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animationView = view.findViewById(R.id.ivErrorFsdTwoBtn)
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val description = arguments.getString(DESCRIPTION)
        val message = listOfNotNull(arguments.getString(MESSAGE), description?.takeIf { it.isNotEmpty() })
        view.findViewById<View>(R.id.ivImage)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tvMessage)?.text = message.joinToString("\n")
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            text = arguments.getString(BUTTON_TEXT)
            setOnClickListener { callback?.onButtonClicked() }
        }
        view.findViewById<View>(R.id.btnActionSecond)?.visibility = View.GONE
    }

    companion object {
        private const val TAG = "ErrorDialogFragment"
        private const val MESSAGE = "message"
        private const val BUTTON_TEXT = "buttonText"
        private const val DESCRIPTION = "description"

        fun newInstance(
            message: String?,
            buttonText: String?,
            description: String? = null,
            callback: DialogCallback
        ): ErrorDialogFragment = ErrorDialogFragment().apply {
            this.callback = callback
            arguments = bundleOf(MESSAGE to message, BUTTON_TEXT to buttonText, DESCRIPTION to description)
        }
    }
}

/**
 * The button of the error dialog was pressed.
 */
interface DialogCallback {
    fun onButtonClicked()
}
