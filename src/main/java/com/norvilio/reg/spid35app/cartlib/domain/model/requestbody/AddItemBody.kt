package com.norvilio.reg.spid35app.cartlib.domain.model.requestbody

import androidx.annotation.Keep

/**
 * Puts quantity units of the product id, sold by seller, in the cart.
 */
@Keep
data class AddItemBody(
    val seller: String,
    val quantity: Int,
    val id: String
)
