package com.norvilio.reg.spid35app.search.ui

import kotlinx.coroutines.delay

internal suspend fun delayedProgressHide(fragment: SearchFragment) {
    // Waits 500 ms first; cancelling the coroutine during the wait skips the hide.
    delay(500)
    // Called with the method's default flag value
    SearchFragment.hideProgress(fragment)
}
