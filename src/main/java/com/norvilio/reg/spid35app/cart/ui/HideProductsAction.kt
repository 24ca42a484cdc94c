package com.norvilio.reg.spid35app.cart.ui

class HideProductsAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when bottomSheet is null.
        fragment.bottomSheet?.dismiss()
    }
}
