package carticoncallback

/**
 * Told when the user taps a cart icon, in the toolbar or on a label that opens the cart.
 */
interface CartIconCallback {
    fun onCartClicked()
}
