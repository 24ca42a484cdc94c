/*
 * Callable that reads the fragment's loading dialog at invocation time and hides it through
 * hideLoading.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class SecondButtonPressedHandler(
    private val fragment: SearchFragment
) : () -> Unit {

    fun hideLoadingDialog() {
        val dialog = fragment.loadingDialogFragment
        dialog.hideLoading()
    }

    override fun invoke() { hideLoadingDialog() }
}
