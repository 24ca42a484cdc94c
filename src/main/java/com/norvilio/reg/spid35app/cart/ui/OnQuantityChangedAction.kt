/*
 * Passes each new count unchanged to fragment.setLastItemCount.
 */
package com.norvilio.reg.spid35app.cart.ui

class OnQuantityChangedAction(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.setLastItemCount(count)
    }
}
