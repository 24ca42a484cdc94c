package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with Compose content whose caller chooses whether a tap outside, a drag down or
 * back closes it.
 */
class BottomSheetComposeDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = requireArguments().getBoolean(CANCELABLE, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContentView(this)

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
