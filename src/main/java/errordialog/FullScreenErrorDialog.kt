/*
 * Shows an error screen on the shared two-button layout: newInstance puts the texts and the retry
 * flag in the arguments and keeps the callbacks in fields, and onViewCreated fills the message and
 * buttons from those arguments, hiding the image slot in favour of the animation set in init.
 */
package errordialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * A full-screen error: the animation, the message, a retry button (when asked for) and a back
 * button. Each button closes the dialog and calls its callback; onClose runs when the dialog
 * goes in any way.
 */
class FullScreenErrorDialog : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    /**
     * Kept only in fields, not in the arguments, so an instance the fragment manager recreates has
     * these empty lambdas.
     */
    private var onRetry: () -> Unit = {}
    private var onBack: () -> Unit = {}
    private var onClose: () -> Unit = {}

    init {
        animationRes = R.raw.bolsa_1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can't be cancelled by back or an outside touch, so the user leaves only
        // through the buttons.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the base class already has the view when its own
        // onViewCreated runs.
        animationView = view.findViewById(R.id.ivErrorFsdTwoBtn)
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<View>(R.id.ivImage)?.visibility = View.GONE
        // TITLE is a string resource id, so setText loads the text from resources.
        view.findViewById<TextView>(R.id.tvMessage)?.setText(arguments.getInt(TITLE))
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            text = arguments.getString(RETRY)
            visibility = if (arguments.getBoolean(RETRY_VISIBLE)) View.VISIBLE else View.GONE
            setOnClickListener { dismiss(); onRetry() }
        }
        view.findViewById<TextView>(R.id.btnActionSecond)?.apply {
            text = arguments.getString(BACK)
            setOnClickListener { dismiss(); onBack() }
        }
    }

    /**
     * Runs after every dismiss too, so a button press calls both its own callback and onClose.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onClose()
    }

    companion object {
        private const val TAG = "FullScreenErrorDialog"
        private const val TITLE = "title"
        private const val RETRY = "retry"
        private const val BACK = "back"
        private const val RETRY_VISIBLE = "retryVisible"

        fun newInstance(
            @StringRes title: Int,
            btnRetryTitle: String,
            btnBackTitle: String,
            onRetry: () -> Unit,
            onBack: () -> Unit,
            onClose: () -> Unit,
            isRetryButtonVisible: Boolean
        ): FullScreenErrorDialog = FullScreenErrorDialog().apply {
            this.onRetry = onRetry
            this.onBack = onBack
            this.onClose = onClose
            arguments = bundleOf(TITLE to title, RETRY to btnRetryTitle, BACK to btnBackTitle, RETRY_VISIBLE to isRetryButtonVisible)
        }
    }
}
