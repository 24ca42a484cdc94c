package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep

/**
 * One product of a shop event: its sku, the price paid and the quantity.
 */
@Keep
data class VtexEventProductItem(
    val sku: String,
    val price: Float,
    val quantity: Int
)
