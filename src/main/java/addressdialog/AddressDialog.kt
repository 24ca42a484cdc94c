/*
 * Shows a full-screen two-button dialog with its image hidden, asking for a delivery address. The
 * location screen is started by its class name as a string, so a wrong name fails only at run
 * time. The callback lives in a plain field set by newInstance, so a dialog the system recreates
 * has no callback.
 */
package addressdialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import base.BaseDialog
import com.norvilio.reg.spid35app.R

/**
 * Tells the user that buying needs a delivery address: its first button opens the address
 * search (LocationActivity) and tells onAddressSelected, the second closes the dialog.
 */
class AddressDialog : BaseDialog(TAG, R.layout.layout_dialog_full_screen_two_btn, true) {

    /**
     * Set only by newInstance; null after recreation, so the `?.invoke` below then does nothing.
     */
    private var onAddressSelected: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivImage)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.tvMessage)?.setText(R.string.deliver_address)
        view.findViewById<TextView>(R.id.btnActionFirst)?.apply {
            setText(R.string.locations_add_address)
            setOnClickListener {
                // The activity starts while the dialog is still attached, so requireContext cannot
                // throw here; dismiss and then the callback follow.
                startActivity(Intent().setClassName(requireContext(), LOCATION_ACTIVITY))
                dismiss()
                onAddressSelected?.invoke()
            }
        }
        view.findViewById<TextView>(R.id.btnActionSecond)?.apply {
            setText(R.string.cancel)
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val TAG = "AddressDialog"
        private const val LOCATION_ACTIVITY = "com.norvilio.reg.spid35app.location.LocationActivity"

        fun newInstance(onAddressSelected: () -> Unit): AddressDialog =
            AddressDialog().apply { this.onAddressSelected = onAddressSelected }
    }
}
