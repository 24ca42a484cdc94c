/*
 * Reports the pager's page to onPageChanged on each invoke and keeps no state, so repeated calls
 * repeat the page until the pager moves.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
private class CurrentPageNotifier(
    private val onPageChanged: (Int) -> Unit,
    private val pagerState: PagerState,
) : () -> Unit {
    /**
     * pagerState.currentPage is read on each invoke, not at construction.
     */
    override fun invoke() {
        onPageChanged(pagerState.currentPage)
    }
}
