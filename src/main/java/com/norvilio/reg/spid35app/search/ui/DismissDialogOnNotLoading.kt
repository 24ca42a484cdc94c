/*
 * Callable that hides the fragment's loading dialog; handleLoadState posts it once appending
 * reaches the end.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class DismissDialogOnNotLoading(
    private val fragment: SearchFragment
) : () -> Unit {

    fun dismissDialog() {
        fragment.loadingDialogFragment.hideLoading()
    }

    override fun invoke() { dismissDialog() }
}
