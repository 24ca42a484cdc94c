package com.norvilio.reg.spid35app.orders.domain.model.user.orders

/**
 * Where the order history stands: the page asked for and the number of pages the shop has.
 */
class OrdersPagingData(
    var page: Int = 1,
    var pages: Int = 1
)
