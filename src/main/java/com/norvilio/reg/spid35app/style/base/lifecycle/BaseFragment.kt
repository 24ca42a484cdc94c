package com.norvilio.reg.spid35app.style.base.lifecycle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The base of the app's screens as fragments.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Leaves the screen the way the back button does.
     */
    open fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Shows a dialog the screen was asked to show, over the screen, unless it is already shown.
     */
    open fun onDialogShown(dialog: DialogFragment) {
        if (!dialog.isAdded && !childFragmentManager.isStateSaved) {
            dialog.show(childFragmentManager, dialog.javaClass.simpleName)
        }
    }
}
