package carticonpresenter

import carticoncallback.CartIconCallback

/**
 * Keeps the item count and the one callback of a cart icon. A tap before any callback is set is
 * ignored.
 */
class CartIconPresenterImpl : CartIconPresenter {
    private var count = 0
    private var callback: CartIconCallback? = null

    override fun getCount(): Int = count

    override fun onClick() {
        callback?.onCartClicked()
    }

    override fun setAppearance(itemResId: Int) {
        count = itemResId
    }

    override fun setCallback(cartIconCallback: CartIconCallback) {
        callback = cartIconCallback
    }
}
