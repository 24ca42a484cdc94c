/*
 * Callable that hides the fragment's loading dialog; handleLoadState posts it when a refresh
 * fails.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class DismissDialogOnLoad(
    private val fragment: SearchFragment
) : () -> Unit {

    fun dismissDialog() {
        fragment.loadingDialogFragment.hideLoading()
    }

    override fun invoke() { dismissDialog() }
}
