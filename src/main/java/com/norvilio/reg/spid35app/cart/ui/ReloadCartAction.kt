/*
 * When invoked, cancels the fragment's cartLoader and loads nothing itself.
 */
package com.norvilio.reg.spid35app.cart.ui

class ReloadCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.cartLoader.cancel()
    }
}
