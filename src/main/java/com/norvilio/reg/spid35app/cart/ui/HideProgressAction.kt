/*
 * Hides the cart-changed alert by setting it to GONE, which also frees its layout space.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.view.View

class HideProgressAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.cartChangedAlert.visibility = View.GONE
    }
}
