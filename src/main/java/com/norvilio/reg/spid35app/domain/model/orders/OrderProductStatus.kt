package com.norvilio.reg.spid35app.domain.model.orders

/**
 * What happened to one product of an order: still pending, picked in full, picked in part
 * (allocatedQuantity below quantity) or not available.
 */
enum class OrderProductStatus {
    PENDING,
    COMPLETE,
    PARTIAL,
    UNAVAILABLE
}
