package carticoncallback

/**
 * Told when the user taps a cart icon, in the toolbar or on a label that opens the cart.
 */
interface CartIconCallback {
    fun onCartClicked()

    /** Whether the cart is off for the user, as a guest's is. */
    fun isCartDisabled(): Boolean = false
}
