package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep

/**
 * One order with its products, as the order detail service returns it: when it was placed
 * (creationDate, an ISO date) and what it came to (value).
 */
@Keep
data class OrderDetail(
    val orderId: String,
    val status: OrderTrackingStatus,
    val products: List<OrderProduct>,
    val creationDate: String? = null,
    val value: Float? = null
) {
    /** An order can still be cancelled until the store starts picking it. */
    fun isCancellable(): Boolean = status == OrderTrackingStatus.PENDING || status == OrderTrackingStatus.CREATED

    /** A delivered or cancelled order has nothing more to follow. */
    fun isFinished(): Boolean = status == OrderTrackingStatus.COMPLETED || status == OrderTrackingStatus.CANCELED
}
