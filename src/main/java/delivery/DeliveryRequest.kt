package delivery

import androidx.annotation.Keep

/**
 * Where the cart is to be delivered: the store (seller code) that serves the address.
 */
@Keep
data class DeliveryRequest(val sellerCode: String, val postalCode: String? = null)
