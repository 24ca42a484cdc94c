package com.norvilio.reg.spid35app.search.ui

import loading.showLoading

internal class ShowChildDialog(
    private val fragment: SearchFragment
) : () -> Unit {

    fun showChildDialog() {
        val dialog = fragment.loadingDialogFragment
        // The child fragment manager ties the dialog to this fragment.
        val fm = fragment.childFragmentManager
        dialog.showLoading(fm)
    }

    override fun invoke() { showChildDialog() }
}
