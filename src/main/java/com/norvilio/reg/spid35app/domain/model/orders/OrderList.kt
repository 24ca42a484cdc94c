/*
 * Holds one page of orders plus nullable paging and filtered-record counts.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep

@Keep
data class OrderList(
    val listOfOrders: List<Order>,
    val pages: Int?,
    val page: Int?,
    val pageSize: Int?,
    val recordsFiltered: Int?,
)
