/*
 * Shows a bottom-sheet dialog whose body is a Compose lambda handed in through create(). create()
 * stores the lambda in a companion field shared by every instance and returns a new fragment. The
 * fragment inflates a binding and renders that lambda in its composeView, or dismisses itself when
 * nothing was stored. Once the dialog window is shown, the sheet is forced fully expanded and
 * fixed in place. create() must therefore run just before the fragment is shown, since any later
 * call replaces the stored content.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetDetailBinding
import resources.StyleResources

class BottomSheetDetailDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: BottomSheetDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate because the dialog is built from it after this step.
        setStyle(STYLE_NO_FRAME, StyleResources.BottomSheetDialog) // custom theme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = BottomSheetDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system in a new process, no create() has handed content over: it closes.
        if (dialogContent == null) return dismiss()
        // The lambda reads the companion field when it composes, so it renders whatever create()
        // stored last.
        binding.composeView.setContent { dialogContent?.invoke() }
        // The behaviour is changed only after the dialog is shown; when there is no dialog, no
        // listener is set and the sheet keeps its defaults.
        dialog?.setOnShowListener {
            configureBottomSheet()
        }
        isCancelable = true
    }

    private fun configureBottomSheet() {
        (dialog as BottomSheetDialog).apply {
            behavior.apply {
                // With skipCollapsed set, the sheet never rests at peek height. Because dragging
                // is off, it closes only through cancel (back press or outside touch) or
                // dismiss().
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
                skipCollapsed = true
            }
            // Dismissing closes the dialog without first sliding the sheet down.
            dismissWithAnimation = false
        }
    }

    companion object Companion {
        // Content handed over by create() and rendered by the next dialog shown
        private var dialogContent: (@Composable () -> Unit)? = null

        /**
         * A second create() before the first fragment is shown replaces the content for both.
         */
        fun create(content: @Composable () -> Unit): BottomSheetDetailDialog {
            dialogContent = content
            return BottomSheetDetailDialog()
        }
    }
}
