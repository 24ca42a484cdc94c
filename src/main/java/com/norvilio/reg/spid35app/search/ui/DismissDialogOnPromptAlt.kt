/*
 * Callable wrapper whose invocation hides the fragment's loading dialog through hideLoading.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class DismissDialogOnPromptAlt(
    private val fragment: SearchFragment
) : () -> Unit {

    fun dismissDialog() {
        fragment.loadingDialogFragment.hideLoading()
    }

    override fun invoke() { dismissDialog() }
}
