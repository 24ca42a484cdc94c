/*
 * Builds the paging flow once, when the view model is made. cachedIn keeps loaded pages in
 * viewModelScope, so a recreated fragment gets them back without a new request. Each refresh
 * builds a fresh OrdersPagingSource with new OrdersPagingData.
 */
package com.norvilio.reg.spid35app.orders.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import com.norvilio.reg.spid35app.orders.ui.OrdersPagingSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import processor.OrdersProcessor

/**
 * The order history, a page of the shop's at a time (OrdersPagingSource).
 */
class OrdersViewModel @Inject constructor(private val ordersProcessor: OrdersProcessor) : ViewModel() {

    val orders: Flow<PagingData<Order>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { OrdersPagingSource(ordersProcessor, OrdersPagingData()) }
            .flow.cachedIn(viewModelScope)

    companion object {
        // With PagingConfig's default initial load of three pages, the first load asks for 30
        // orders and later ones for 10.
        private const val PAGE_SIZE = 10
    }
}
