package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep

/**
 * The products offered next to the cart.
 */
@Keep
data class UpsellingResponse(
    val items: List<UpsellingResponseItem>?
)

/**
 * One offered product.
 */
@Keep
data class UpsellingResponseItem(
    val productId: String,
    val name: String?,
    val imageUrl: String?,
    val price: Float?
)
