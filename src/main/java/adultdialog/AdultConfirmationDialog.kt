package adultdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.AdultConfirmationDialog as AdultConfirmationContent

/**
 * Asks the user to confirm being an adult before a product of an adult category goes to the cart:
 * the adult confirmation card (title, body and button texts are the card's own). onResult gets
 * whether the user ticked the confirmation and pressed the button; closing the card gives false.
 */
class AdultConfirmationDialog : DialogFragment() {

    private var onResult: ((AdultConfirmationDialog, Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AdultConfirmationContent(
                    onDismissRequest = { onResult?.invoke(this@AdultConfirmationDialog, false) },
                    onButtonClicked = { isConfirmed -> onResult?.invoke(this@AdultConfirmationDialog, isConfirmed) }
                )
            }
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (isAdded || fragmentManager.isStateSaved) return
        show(fragmentManager, TAG)
    }

    companion object {
        private const val TAG = "AdultConfirmationDialog"

        fun newInstance(
            title: String,
            body: String,
            button: String,
            onResult: (AdultConfirmationDialog, Boolean) -> Unit
        ): AdultConfirmationDialog = AdultConfirmationDialog().apply { this.onResult = onResult }
    }
}
