package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class DismissDialogOnPrompt(
    private val fragment: SearchFragment
) : () -> Unit {

    /**
     * Uses the same loadingDialogFragment lookup as the show actions.
     */
    fun dismissDialog() {
        fragment.loadingDialogFragment.hideLoading()
    }

    override fun invoke() { dismissDialog() }
}
