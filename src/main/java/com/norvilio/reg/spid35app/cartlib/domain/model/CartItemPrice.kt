package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The selling price of a cart product with one payment system ("default" for any payment).
 */
@Keep
data class CartItemPrice(
    val paymentSystem: String?,
    val sellingPrice: Float
) : Serializable
