/*
 * Waits two seconds, then checks connectivity. When online, it sets a retry action, dismisses any
 * loading dialog and launches request 105. Otherwise it sets a dismiss action.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import kotlinx.coroutines.delay
import network.NetworkUtils as ConnectivityChecker

internal suspend fun ProductDetailFragment.noInternetRetryCoroutine() {
    delay(2000)
    if (ConnectivityChecker.isNetworkAvailable(requireContext())) {
        retryAction = NoInternetRetryAction(this)
        loadingDialog()?.dismiss()
        launchForResult(105)
    } else {
        retryAction = NoInternetDismissAction(this)
    }
}
