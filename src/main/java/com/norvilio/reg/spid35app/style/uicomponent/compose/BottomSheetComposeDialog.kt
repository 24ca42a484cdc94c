package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.os.Bundle
import androidx.compose.runtime.Composable

/**
 * Bottom sheet with Compose content whose caller chooses whether a tap outside, a drag down or
 * back closes it.
 */
class BottomSheetComposeDialog : ComposeBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = requireArguments().getBoolean(CANCELABLE, true)
    }

    companion object {
        private const val CANCELABLE = "cancelable"

        fun newInstance(cancelable: Boolean, content: @Composable () -> Unit): BottomSheetComposeDialog {
            dialogContent = content
            return BottomSheetComposeDialog().apply {
                arguments = Bundle().apply { putBoolean(CANCELABLE, cancelable) }
            }
        }
    }
}
