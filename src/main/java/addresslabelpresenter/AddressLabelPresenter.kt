package addresslabelpresenter

import carticoncallback.CartIconCallback

/**
 * Holds the address an address label shows and the callback told when the label is tapped.
 */
interface AddressLabelPresenter {
    fun setAddress(address: String)

    fun setCallback(cartIconCallback: CartIconCallback)
}
