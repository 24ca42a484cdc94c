package com.norvilio.reg.spid35app.location.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.c
import callback.ConfirmCallback
import com.norvilio.reg.style.extensions.postOnMain
import flags.FlagsProvider
import kotlinx.coroutines.delay
import loading.hideLoading
import loading.showLoading
import location.LocationHost
import network.NetworkUtils

class ConfirmLocationFragment : Fragment() {

    // Runs after the button of the no-connection dialog: waits, hides the loading dialog
    // and, once the network is back, closes the no-connection dialog.
    private suspend fun checkConnection() {
        // Waits two seconds first, so the loading dialog stays up at least that long.
        delay(2000L)
        // This runs after the delay, so the fragment must still be attached or requireContext
        // throws.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            postOnMain {
                loadingDialogFragment.hideLoading()
            }
            noInternetDialog?.x()
            onConnectionRestored()
            // Returning here skips the later dismiss, so each check dismisses the loading dialog
            // exactly once.
            return
        }
        postOnMain {
            loadingDialogFragment.hideLoading()
        }
    }

}

private class DialogDismissCallback(
    private val host: LocationHost
) : ConfirmCallback {
    override fun onConfirm() {
        host.mapView.refresh()
    }
}

// Keeps the interface defaults, except that input is always accepted.
private class NoOpLocationCallback : FlagsProvider {
    override fun setExpanded(expanded: Boolean) = Unit
    override fun acceptsInput(string: String): Boolean = true
}

private object DismissDialogAction : (c) -> Unit {
    override fun invoke(dialog: c) {
        dialog.x()
    }
}

private class ShowNoInternetDialogAction(
    private val fragment: ConfirmLocationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialogFragment.showLoading(fragment.childFragmentManager)
    }
}
