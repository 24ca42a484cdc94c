package presenter

import carticoncallback.CartIconCallback

/**
 * Keeps the last callback set; a tap before any callback is set is ignored.
 */
class DefaultOrderStatusPresenter : OrderStatusPresenter {
    private var callback: CartIconCallback? = null

    override fun onClick() {
        callback?.onCartClicked()
    }

    override fun setCallback(cartIconCallback: CartIconCallback) {
        callback = cartIconCallback
    }
}
