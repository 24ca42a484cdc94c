package events

/**
 * What the checkout reports as it is left: the user logged out, or the user went to another
 * screen (payments, bank account) and comes back to it.
 */
sealed class CheckoutEvent(val name: String) {
    object Logout : CheckoutEvent("checkout_logout")
    object NavigateOut : CheckoutEvent("checkout_navigate_out")
}
