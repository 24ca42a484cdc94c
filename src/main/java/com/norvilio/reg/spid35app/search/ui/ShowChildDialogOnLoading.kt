/*
 * Callable that shows the loading dialog on the child fragment manager; handleLoadState posts it
 * during loading.
 */
package com.norvilio.reg.spid35app.search.ui

import loading.showLoading

internal class ShowChildDialogOnLoading(
    private val fragment: SearchFragment
) : () -> Unit {

    fun showChildDialog() {
        fragment.loadingDialogFragment.showLoading(fragment.childFragmentManager)
    }

    override fun invoke() { showChildDialog() }
}
