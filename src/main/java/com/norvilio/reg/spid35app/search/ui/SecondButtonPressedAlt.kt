package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class SecondButtonPressedAlt(
    private val fragment: SearchFragment
) : () -> Unit {

    fun showSecondButtonDialog() {
        val dialog = fragment.loadingDialogFragment
        // Same hide call and action string as SecondButtonPressedHandler.
        dialog.hideLoading()
    }

    override fun invoke() { showSecondButtonDialog() }
}
