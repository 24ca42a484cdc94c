package com.norvilio.reg.spid35app.search.ui

import loading.showLoading

internal class ShowChildDialogOnPrompt(
    private val fragment: SearchFragment
) : () -> Unit {

    /**
     * Same steps as ShowChildDialog, using the child fragment manager.
     */
    fun showChildDialog() {
        val dialog = fragment.loadingDialogFragment
        val fm = fragment.childFragmentManager
        dialog.showLoading(fm)
    }

    override fun invoke() { showChildDialog() }
}
