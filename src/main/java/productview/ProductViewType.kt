package productview

/**
 * How a product's add/remove control looks, from the product's quantity in the cart and its
 * stock. The product bar state is derived from it (ProductBarStateReducer.applyEvent).
 * forceDisableAddButton turns off the plus button, for example while the cart is syncing.
 */
sealed class ProductViewType {
    /** Not in the cart: the add label. */
    data class ProductViewTypeDefault(val forceDisableAddButton: Boolean = false) : ProductViewType()

    /** One unit in the cart: the stepper with the delete icon. */
    data class ProductViewTypeUnavailable(val forceDisableAddButton: Boolean = false) : ProductViewType()

    /** More than one unit in the cart: the stepper with the minus icon. */
    data class ProductViewTypeDeleting(val forceDisableAddButton: Boolean = false) : ProductViewType()

    /** The cart said only quantity units are available. */
    data class ItemQuantityViewType(
        val forceDisableAddButton: Boolean = false,
        val quantity: Int = -1
    ) : ProductViewType() {
        fun itemQuantityCount(): Int = quantity
    }

    /** The quantity in the cart reached the stock; showAlertCard shows the stock notice. */
    data class AvailableQuantityViewType(
        val quantity: Int,
        val showAlertCard: Boolean = false
    ) : ProductViewType() {
        fun isAvailableQuantityAlert(): Boolean = showAlertCard

        fun availableQuantityCount(): Int = quantity
    }

    /** The quantity in the cart reached the product's cart limit. */
    data class CartLimitViewType(
        val quantity: Int,
        val showAlertCard: Boolean = false
    ) : ProductViewType() {
        fun isCartLimitReached(): Boolean = showAlertCard

        fun cartLimitQuantity(): Int = quantity
    }

    /** The cart holds the most it may of this product. */
    object ProductViewTypeMaximumReached : ProductViewType()

    /** Out of stock: gray, without prices, with the similar products button. */
    object ProductViewTypeGrayscale : ProductViewType()
}
