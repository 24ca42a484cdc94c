/*
 * Callable wrapper whose invocation hides the fragment's loading dialog through hideLoading.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.hideLoading

internal class SecondButtonPressedAlt(
    private val fragment: SearchFragment
) : () -> Unit {

    fun hideLoadingDialog() {
        fragment.loadingDialogFragment.hideLoading()
    }

    override fun invoke() { hideLoadingDialog() }
}
