package com.norvilio.reg.spid35app.search.ui

import loading.hideLoadingWithAction

internal class SecondButtonPressedHandler(
    private val fragment: SearchFragment
) : () -> Unit {

    fun showSecondButtonDialog() {
        val dialog = fragment.getLoadingDialogFragment()
        // Hides the loading dialog, tagging the hide with "onSecondBtnPressed".
        dialog.hideLoadingWithAction("onSecondBtnPressed")
    }

    override fun invoke() { showSecondButtonDialog() }
}
