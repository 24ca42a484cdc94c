/*
 * Wraps a no-argument callback; each invoke calls it once.
 */
package com.norvilio.reg.spid35app.productdetail.ui

private class CallbackRunner(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
