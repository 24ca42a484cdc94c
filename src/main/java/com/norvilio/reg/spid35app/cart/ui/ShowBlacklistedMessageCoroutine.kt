/*
 * Suspends for delayMillis, then calls handleWindowsResult; if cancelled during the delay, the
 * call is skipped.
 */
package com.norvilio.reg.spid35app.cart.ui

import kotlinx.coroutines.delay

suspend fun showBlacklistedMessage(fragment: CartFragment, delayMillis: Long) {
    delay(delayMillis)
    fragment.handleWindowsResult()
}
