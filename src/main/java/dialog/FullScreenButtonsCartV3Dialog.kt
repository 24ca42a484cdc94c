/*
 * Builds a full-screen dialog with a title, a message and one or two buttons, whose texts and
 * click handlers all come from the arguments bundle filled by newInstance. onViewCreated reads
 * that bundle back, binds the texts, shows or hides the second button, and wires each button to
 * its lambda, passing the dialog itself so the lambda can act on it. The back-navigation lambda is
 * kept in a field and run from onDestroyView, so it fires whenever the dialog's view is torn down,
 * whichever path led there.
 */
package dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import base.BaseDialog
import resources.IdRes
import resources.LayoutRes

class FullScreenButtonsCartV3Dialog :
    BaseDialog(
        TAG,
        LayoutRes.layout_dialog_full_screen_cart,
        true
    ) {

    companion object {
        /**
         * Every value, lambdas included, goes into the arguments bundle rather than fields, so
         * onViewCreated must read each one back under the same key; title and message are string
         * resource ids, while the button texts are plain strings.
         */
        fun newInstance(
            @StringRes title: Int,
            @StringRes message: Int,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveButtonCallback: ((DialogFragment) -> Unit),
            negativeButtonCallback: ((DialogFragment) -> Unit),
            navigateBackCallback: (() -> Unit),
            showSecond: Boolean,
            errorCode: String? = null,
        ) =
            FullScreenButtonsCartV3Dialog().apply {
                arguments = bundleOf(
                    TITLE to title,
                    MESSAGE to message,
                    POSITIVE_BUTTON_TEXT to positiveButtonText,
                    POSITIVE_BUTTON_CALLBACK to positiveButtonCallback,
                    NEGATIVE_BUTTON_TEXT to negativeButtonText,
                    NEGATIVE_BUTTON_CALLBACK to negativeButtonCallback,
                    NAVIGATE_BACK_CALLBACK to navigateBackCallback,
                    SHOW_SECOND to showSecond,
                    ERROR_CODE to errorCode
                )
            }

        private const val TAG = "FullScreenTwiButtonsCartV3Dialog"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val POSITIVE_BUTTON_CALLBACK = "positive_button_callback"
        private const val NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val NEGATIVE_BUTTON_CALLBACK = "negative_button_callback"
        private const val NAVIGATE_BACK_CALLBACK = "navigate_button_callback"
        private const val SHOW_SECOND = "show_second_button_callback"
        private const val ERROR_CODE = "errorCode"
    }

    /**
     * Stays null until onViewCreated assigns it, so a view destroyed before that point triggers no
     * back-navigation call.
     */
    private var navigateBackCallback: (() -> Unit)? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, each time the view is destroyed, not only when the user navigates
        // back.
        navigateBackCallback?.invoke()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val positiveButton: AppCompatButton = view.findViewById(IdRes.btnActionFirst)
        val negativeButton: AppCompatButton = view.findViewById(IdRes.btnActionSecond)

        val bundle = requireArguments()

        // getInt yields 0 for a missing key, and 0 is not a usable resource id for setText, so
        // title and message must always be passed.
        view.findViewById<AppCompatTextView>(IdRes.tvTitle).setText(bundle.getInt(TITLE))
        view.findViewById<AppCompatTextView>(IdRes.tvMessage).setText(bundle.getInt(MESSAGE))
        positiveButton.text =
            bundle.getString(POSITIVE_BUTTON_TEXT)
        negativeButton.text =
            bundle.getString(NEGATIVE_BUTTON_TEXT)
        // A false showSecond sets GONE rather than INVISIBLE, so the hidden button takes no layout
        // space.
        negativeButton.visibility = if (bundle.getBoolean(SHOW_SECOND)) View.VISIBLE else View.GONE
        // The lambda is cast back to the function type given to newInstance; the cast is
        // unchecked, so a missing or differently typed value makes it throw here.
        val positiveCallback =
            bundle.getSerializable(POSITIVE_BUTTON_CALLBACK) as ((DialogFragment) -> Unit)
        positiveButton.setOnClickListener { v ->
            onPositiveClick(positiveCallback, this, v)
        }
        val negativeCallback =
            bundle.getSerializable(NEGATIVE_BUTTON_CALLBACK) as (DialogFragment) -> Unit
        negativeButton.setOnClickListener { v ->
            onNegativeClick(negativeCallback, this, v)
        }
        navigateBackCallback =
            bundle.getSerializable(
                NAVIGATE_BACK_CALLBACK
            ) as (() -> Unit)
    }
    /**
     * Both click helpers ignore the clicked view and only hand the dialog to the caller's lambda,
     * which decides whether to dismiss it.
     */
    private fun onPositiveClick(
        callback: (DialogFragment) -> Unit,
        dialogFragment: FullScreenButtonsCartV3Dialog,
        v: View
    ) {

        callback(dialogFragment)
    }
    private fun onNegativeClick(
        callback: (DialogFragment) -> Unit,
        dialogFragment: FullScreenButtonsCartV3Dialog,
        v: View
    ) {

        callback(dialogFragment)
    }

}
