package promise

/**
 * A cart change the screen waits for: the product, its quantity in the cart, when the wait ends
 * (a time in milliseconds), and the quantity asked for (-1 when none).
 */
data class PendingCartItem(
    val itemId: String,
    val cartQuantity: Int,
    val expiresTime: Long,
    val newQuantity: Int = -1
)
