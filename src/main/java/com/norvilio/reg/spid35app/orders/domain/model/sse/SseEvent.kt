package com.norvilio.reg.spid35app.orders.domain.model.sse

/**
 * An event the shop pushes about an order while it is in course. The order detail asks the shop
 * instead (see OrderPollState), so nothing reads one yet.
 */
class SseEvent
