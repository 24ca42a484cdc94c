package addressflow

import addressdialog.AddressDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A screen that asks the user for a delivery address when buying needs one; onAddressSelected
 * follows the user's choice to add one.
 */
interface AddressSelectionHandler {
    var addressDialog: AddressDialog?

    fun openAddressSelection(handler: AddressSelectionHandler, context: Context, fragmentManager: FragmentManager) {
        val dialog = AddressDialog.newInstance { handler.run { onAddressSelected() } }
        handler.addressDialog = dialog
        dialog.showDialog(fragmentManager)
    }

    fun showAddressSelection(handler: AddressSelectionHandler, context: Context, activity: FragmentActivity) =
        openAddressSelection(handler, context, activity.supportFragmentManager)

    fun AddressSelectionHandler.onAddressSelected() {}
}
