package com.norvilio.reg.spid35app.domain.model.orders

/**
 * The steps an order goes through, from pending payment to delivered, or canceled.
 */
enum class OrderTrackingStatus {
    PENDING,
    CREATED,
    PICKING,
    INVOICE,
    SHIPPING,
    COMPLETED,
    CANCELED
}
