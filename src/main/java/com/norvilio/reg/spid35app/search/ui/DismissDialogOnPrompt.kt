package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class DismissDialogOnPrompt(
    private val fragment: SearchFragment
) : () -> Unit {

    /**
     * Uses the same getLoadingDialogFragment lookup as the show actions.
     */
    fun dismissDialog() {
        val dialog = fragment.getLoadingDialogFragment()
        dialog.hideLoading()
    }

    override fun invoke() { dismissDialog() }
}
