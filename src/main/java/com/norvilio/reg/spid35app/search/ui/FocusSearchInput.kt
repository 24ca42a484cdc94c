/*
 * Callable that requests focus on the binding's search view, but does nothing when the fragment's
 * banner flag is set.
 */
package com.norvilio.reg.spid35app.search.ui

internal class FocusSearchInput(
    private val fragment: SearchFragment
) : () -> Unit {

    fun focusSearchInput() {
        if (!SearchFragment.isFromBannerFlag(fragment)) {
            SearchFragment.getBinding(fragment).searchView.requestFocus()
        }
    }

    override fun invoke() { focusSearchInput() }
}
