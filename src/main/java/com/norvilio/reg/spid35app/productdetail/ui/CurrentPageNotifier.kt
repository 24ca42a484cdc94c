package com.norvilio.reg.spid35app.productdetail.ui

import com.google.accompanist.pager.f_2

private class CurrentPageNotifier(
    private val onPageChanged: (Int) -> Unit,
    private val pagerState: f_2,
) : () -> Unit {
    /**
     * pagerState.l() is read on each invoke, not at construction.
     */
    override fun invoke() {
        onPageChanged(pagerState.l())
    }
}
