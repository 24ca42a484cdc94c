package com.norvilio.reg.spid35app.cart.ui

class DeletedProductsRetryAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        // Same as hiding: this dismisses bottomSheet, if any, and retries nothing.
        fragment.bottomSheet?.dismiss()
    }
}
