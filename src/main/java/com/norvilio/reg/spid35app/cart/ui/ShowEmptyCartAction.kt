/*
 * Reports an empty cart by sending CartEvent.OnCartEmpty to the fragment's cartViewModel.
 */
package com.norvilio.reg.spid35app.cart.ui

import i7.CartEvent

class ShowEmptyCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.cartViewModel.onEvent(CartEvent.OnCartEmpty)
    }
}
