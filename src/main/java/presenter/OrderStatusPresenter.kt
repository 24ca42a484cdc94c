package presenter

import carticoncallback.CartIconCallback

/**
 * Passes a tap on the order status label to the screen, which opens the cart.
 */
interface OrderStatusPresenter {
    fun onClick()

    fun setCallback(cartIconCallback: CartIconCallback)
}
