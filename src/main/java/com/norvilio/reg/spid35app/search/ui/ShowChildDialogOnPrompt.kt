/*
 * Callable that shows the fragment's loading dialog on the fragment's child fragment manager.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.showLoading

internal class ShowChildDialogOnPrompt(
    private val fragment: SearchFragment
) : () -> Unit {

    fun showChildDialog() {
        fragment.loadingDialogFragment.showLoading(fragment.childFragmentManager)
    }

    override fun invoke() { showChildDialog() }
}
