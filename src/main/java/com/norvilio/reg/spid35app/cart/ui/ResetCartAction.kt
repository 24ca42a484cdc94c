/*
 * Sends OnRemoveCalled, then calls refreshAfterCheckout, then calls onResume directly to run the
 * fragment's resume logic again.
 */
package com.norvilio.reg.spid35app.cart.ui

import i7.CartEvent

class ResetCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.cartViewModel.onEvent(CartEvent.OnRemoveCalled)
        fragment.refreshAfterCheckout()
        fragment.onResume()
    }
}
