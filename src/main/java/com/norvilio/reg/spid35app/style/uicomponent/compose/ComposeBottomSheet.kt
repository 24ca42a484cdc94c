package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Content of the next dialog shown. newInstance stores it here, so the latest newInstance call
 * decides what a dialog renders, also after the dialog is recreated.
 */
internal var dialogContent: @Composable () -> Unit = {}

/**
 * Bottom sheet whose whole body is Compose content. Build it with newInstance, then show and
 * dismiss it like any dialog fragment.
 */
open class ComposeBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContentView(this)

    companion object {
        fun newInstance(content: @Composable () -> Unit): ComposeBottomSheet {
            dialogContent = content
            return ComposeBottomSheet()
        }
    }
}

/**
 * Bottom sheet that asks the user to choose: it does not close on a tap outside, a drag down or
 * back, only through the actions of its content.
 */
class ActionBottomSheetDialog : ComposeBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    companion object {
        fun newInstance(content: @Composable () -> Unit): ActionBottomSheetDialog {
            dialogContent = content
            return ActionBottomSheetDialog()
        }
    }
}

/**
 * The view of a Compose dialog: the stored content, disposed with the fragment's view.
 */
internal fun composeContentView(fragment: androidx.fragment.app.Fragment): View =
    ComposeView(fragment.requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(wrapComposeContent(BottomSheetContentLambda.content))
    }
