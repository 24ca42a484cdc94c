/*
 * Wraps a no-argument lambda as a function object, and invoking it simply runs onClick.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class ClickCallback(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
