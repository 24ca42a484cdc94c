/*
 * Waits 500 ms, then sends the fragment's navigation broadcast with true.
 */
package com.norvilio.reg.spid35app.search.ui

import kotlinx.coroutines.delay

internal suspend fun delayedProgressShow(fragment: SearchFragment) {
    delay(500)
    SearchFragment.sendNavigationBroadcast(fragment, true)
}
