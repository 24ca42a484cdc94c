package addresslabelpresenter

import carticoncallback.CartIconCallback

/**
 * Keeps the last address set and the callback of an address label.
 */
class AddressLabelPresenterImpl : AddressLabelPresenter {
    var address: String = ""
        private set
    private var callback: CartIconCallback? = null

    override fun setAddress(address: String) {
        this.address = address
    }

    override fun setCallback(cartIconCallback: CartIconCallback) {
        callback = cartIconCallback
    }
}
