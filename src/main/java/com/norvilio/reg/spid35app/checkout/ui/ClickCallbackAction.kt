/*
 * Wraps any zero-argument callback as a reusable function-typed object.
 */
package com.norvilio.reg.spid35app.checkout.ui

/**
 * Invokes the wrapped callback.
 */
internal class ClickCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
