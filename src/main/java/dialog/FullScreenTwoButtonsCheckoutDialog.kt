/*
 * Shows a full-screen checkout dialog with a formatted message and one or two buttons, on a
 * background color set in code. newInstance packs the message resource id, button texts and three
 * lambdas into the arguments bundle, and onViewCreated reads them back to bind texts and click
 * listeners. The back-pressed lambda is not read until the dialog is cancelled, when onCancel
 * pulls it from the same bundle and passes the dialog to it.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import base.BaseDialog
import formatting.toFormattedText
import resources.ColorRes
import resources.IdRes
import resources.LayoutRes

class FullScreenTwoButtonsCheckoutDialog :
    BaseDialog(
        TAG,
        LayoutRes.layout_dialog_full_screen_checkout,
        true
    ) {

    companion object {
        /**
         * message is a string resource id that is resolved and formatted only when the view is
         * built; ERROR_CODE is always stored as null here.
         */
        fun newInstance(
            @StringRes message: Int,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveButtonCallback: (DialogFragment) -> Unit,
            negativeButtonCallback: (DialogFragment) -> Unit,
            backPressedCallback: (DialogFragment) -> Unit,
            showSecond: Boolean
        ) =
            FullScreenTwoButtonsCheckoutDialog().apply {
                arguments = bundleOf(
                    MESSAGE_TEXT_ARG to message,
                    POSITIVE_BUTTON_TEXT to positiveButtonText,
                    POSITIVE_BUTTON_CALLBACK to positiveButtonCallback,
                    NEGATIVE_BUTTON_TEXT to negativeButtonText,
                    NEGATIVE_BUTTON_CALLBACK to negativeButtonCallback,
                    BACK_PRESSED_CALLBACK to backPressedCallback,
                    SHOW_SECOND to showSecond,
                    ERROR_CODE to null
                )
            }

        private const val TAG = "FullScreenTwoButtonsDialogCheckout"

        private const val MESSAGE_TEXT_ARG = "message"
        private const val POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val POSITIVE_BUTTON_CALLBACK = "positive_button_callback"
        private const val NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val NEGATIVE_BUTTON_CALLBACK = "negative_button_callback"
        private const val BACK_PRESSED_CALLBACK = "back_pressed_button_callback"
        private const val SHOW_SECOND = "show_second_button_callback"
        private const val ERROR_CODE = "errorCode"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()

        val positiveButton: AppCompatButton = view.findViewById(IdRes.btnActionFirst)
        val negativeButton: AppCompatButton = view.findViewById(IdRes.btnActionSecond)

        // The color is applied in code, so it replaces whatever background the layout gives the
        // main container.
        view.findViewById<ConstraintLayout>(IdRes.clMainContainer)
            .setBackgroundColor((ContextCompat.getColor(view.context, ColorRes.background_alternative)))
        view.findViewById<AppCompatTextView>(IdRes.tvMessage).apply {
            // The resource id is first resolved with getString, and the resulting string then
            // passes through toFormattedText before it is set.
            text = getString(bundle.getInt(MESSAGE_TEXT_ARG)).toFormattedText()
        }

        positiveButton.apply {
            text = bundle.getString(POSITIVE_BUTTON_TEXT)
        }

        negativeButton.apply {
            text = bundle.getString(NEGATIVE_BUTTON_TEXT)
            // With showSecond false the second button is GONE, leaving only the positive action
            // visible and taking no space.
            visibility = if (bundle.getBoolean(SHOW_SECOND)) View.VISIBLE else View.GONE
        }

        // Each lambda is cast back to the function type it had in newInstance; the cast is
        // unchecked, so a missing or differently typed value throws at this line.
        val positiveCallback =
            bundle.getSerializable(POSITIVE_BUTTON_CALLBACK) as (DialogFragment) -> Unit
        positiveButton.setOnClickListener { v ->
            onPositiveClick(positiveCallback, this, v)
        }
        val negativeCallback =
            bundle.getSerializable(NEGATIVE_BUTTON_CALLBACK) as (DialogFragment) -> Unit
        negativeButton.setOnClickListener { v ->
            onNegativeClick(negativeCallback, this, v)
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by the back key, and not when code dismisses it;
     * super runs first, then the stored lambda receives this dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val backPressedCallback =
            requireArguments().getSerializable(BACK_PRESSED_CALLBACK) as (DialogFragment) -> Unit
        backPressedCallback(this)
    }

    /**
     * The clicked view is unused; the helper only forwards the dialog to the caller's lambda,
     * which decides whether to dismiss it.
     */
    private fun onPositiveClick(
        callback: (DialogFragment) -> Unit,
        dialogFragment: FullScreenTwoButtonsCheckoutDialog,
        v: View
    ) {

        callback(dialogFragment)
    }

    private fun onNegativeClick(
        callback: (DialogFragment) -> Unit,
        dialogFragment: FullScreenTwoButtonsCheckoutDialog,
        v: View
    ) {

        callback(dialogFragment)
    }
}
