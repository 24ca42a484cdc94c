/*
 * Clears the coupon code to an empty string, calls forwardResetCart, then reloads the cart.
 */
package com.norvilio.reg.spid35app.cart.ui

class ClearCartAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkoutViewModel.setCouponCode("")
        fragment.forwardResetCart()
        fragment.loadCart()
    }
}
