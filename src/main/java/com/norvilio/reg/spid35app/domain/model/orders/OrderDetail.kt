package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep

/**
 * One order with its products, as the order detail service returns it.
 */
@Keep
data class OrderDetail(
    val orderId: String,
    val status: OrderTrackingStatus,
    val products: List<OrderProduct>
)
