package com.norvilio.reg.spid35app.cart.ui

class HideProductsAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when composeHolder is null.
        fragment.composeHolder?.dismiss()
    }
}
