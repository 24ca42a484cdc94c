package com.norvilio.reg.spid35app.search.ui

import loading.hideLoadingWithAction

internal class SecondButtonPressedAlt(
    private val fragment: SearchFragment
) : () -> Unit {

    fun showSecondButtonDialog() {
        val dialog = fragment.getLoadingDialogFragment()
        // Same hide call and action string as SecondButtonPressedHandler.
        dialog.hideLoadingWithAction("onSecondBtnPressed")
    }

    override fun invoke() { showSecondButtonDialog() }
}
