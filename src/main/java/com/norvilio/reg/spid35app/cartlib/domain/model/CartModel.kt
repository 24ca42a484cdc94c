package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

/**
 * The user's cart: its products and the messages the cart service attached to it, such as a
 * product whose quantity is not available ("itemQuantityNotAvailable", with the product's ean).
 */
@Keep
data class CartModel(
    val items: List<CartOrderItemModel>? = null,
    val messages: List<CartMessage>? = null
) {
    @Keep
    data class CartMessage(
        val code: String,
        val text: String? = null,
        val fields: Fields? = null
    )

    @Keep
    data class Fields(
        val ean: String? = null
    )
}
