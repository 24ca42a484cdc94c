package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment

/**
 * Dialog with Compose content whose back press is handed to dialogOnBackCallback instead of
 * closing it, so the caller decides what back does.
 */
class UpsellingComposeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackAwareDialog(requireActivity(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContentView(this)

    companion object {
        /**
         * Called by BackAwareDialog on each back press while the dialog shows.
         */
        var dialogOnBackCallback: () -> Unit = {}

        fun newInstance(onBack: () -> Unit, content: @Composable () -> Unit): UpsellingComposeDialog {
            dialogOnBackCallback = onBack
            dialogContent = content
            return UpsellingComposeDialog()
        }
    }
}
