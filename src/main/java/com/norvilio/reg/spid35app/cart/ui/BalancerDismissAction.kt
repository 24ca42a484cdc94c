/*
 * Dismiss callback that sends CartEvent.BalancerDismissed to the fragment's cartViewModel.
 */
package com.norvilio.reg.spid35app.cart.ui

import i7.CartEvent

class BalancerDismissAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.cartViewModel.onEvent(CartEvent.BalancerDismissed)
    }
}
