package carticonpresenter

import carticoncallback.CartIconCallback

/**
 * Holds what the toolbar cart icon shows, the number of items, and passes its taps on.
 */
interface CartIconPresenter {
    fun getCount(): Int

    fun onClick()

    /**
     * Sets the number of items the icon shows.
     */
    fun setAppearance(itemResId: Int)

    fun setCallback(cartIconCallback: CartIconCallback)
}
