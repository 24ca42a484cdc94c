/*
 * Feeds a Paging list of orders one page at a time from the orders processor. Each load writes the
 * requested page number into the shared OrdersPagingData and sends it inside a list intent. A
 * successful response is cut down to delivered or cancelled orders and turned into a page whose
 * keys are derived from the response's page and pages values. Every other outcome, including
 * thrown exceptions, becomes an error result with a short message string. OrdersPagingData is
 * mutated here (page and pages), so whoever else holds it sees those values change.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData

import intent.OrdersIntent

import logging.AppLog

import processor.OrdersProcessor

import app.order.state.OrderResult
import kotlin.coroutines.cancellation.CancellationException

class OrdersPagingSource(
    private val ordersProcessor: OrdersProcessor,
    private val ordersPagingData: OrdersPagingData
) : PagingSource<Int, Order>() {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> = try {
            // A null key means the first load, which starts at page 1; later loads get the keys
            // computed below or from getRefreshKey.
            val currentPage = params.key ?: 1
            // The request carries this object, so this assignment is how the page number reaches
            // the processor.
            ordersPagingData.page = currentPage
            val response = ordersProcessor(OrdersIntent.GetOrdersListIntent(ordersPagingData))
            when (response) {
                is OrderResult.OrderListState.Success -> {
                    // A success with no orders becomes an error, not an empty page, which stops
                    // paging in that direction.
                    if (response.orderList.listOfOrders.isNotEmpty()) {
                        // Filtering runs after the emptiness check, so a page whose orders are all
                        // in other states is still returned, empty, with its keys.
                        val listOfOrders = filterDeliveredOrCanceled(response.orderList.listOfOrders)
                        // Page 1 gives no previous key; page 3 of 5 gives keys 2 and 4; page 5 of
                        // 5 gives no next key.
                        val prevKey =
                            if (response.orderList.page!! >= 2) response.orderList.page!! - 1 else null
                        val nextKey =
                            if (response.orderList.page!! < response.orderList.pages!!) response.orderList.page!! + 1 else null
                        // The total page count is written back to the shared object on every
                        // successful page.
                        ordersPagingData.pages = response.orderList.pages!!
                        LoadResult.Page(
                            listOfOrders,
                            prevKey,
                            nextKey
                        )
                    } else {
                        val throwable = Throwable("error_empty_list")
                        AppLog.d(throwable)
                        LoadResult.Error(throwable)
                    }
                }

                is OrderResult.OrderListState.Empty -> {
                    val throwable = Throwable("unauthorized_user")
                    AppLog.d(throwable)
                    LoadResult.Error(throwable)
                }

                is OrderResult.OrderListState.Idle -> {
                    val throwable = Throwable("error_general")
                    AppLog.d(throwable)
                    LoadResult.Error(throwable)
                }

                is OrderResult.OrderListState.Loading -> {
                    val throwable = Throwable("error_paging")
                    AppLog.d(throwable)
                    LoadResult.Error(throwable)
                }

                is OrderResult.Initial -> {
                    val throwable = Throwable("error_general")
                    AppLog.d(throwable)
                    LoadResult.Error(throwable)
                }

                else -> {
                    val throwable = Throwable("error_general")
                    AppLog.d(throwable)
                    LoadResult.Error(throwable)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the load coroutine is not turned into a load error.
            throw e
        } catch (e: Exception) {
            // Any other exception, including the !! failures above, is logged and replaced by a
            // generic error. The original cause is not passed on.
            AppLog.d(e)
            LoadResult.Error(Throwable("error_general"))
        }
    /**
     * Keeps the original order; `or` evaluates both checks, and an order passing either one is
     * kept.
     */
    private fun filterDeliveredOrCanceled(listOfOrders: List<Order>): MutableList<Order> {
        val filteredOrderList = mutableListOf<Order>()
        listOfOrders.forEach { order ->
            if (order.isDelivered() or order.isCanceled()) {
                filteredOrderList.add(order)
            }
        }
        return filteredOrderList
    }

    /**
     * If the closest page has prevKey 2, the refresh key is 3; for the first page (prevKey null,
     * nextKey 2) it is 1. It is null when there is no anchor or the page has neither key.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        // The page around the position the list was at, from the keys of its neighbours.
        return state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { page -> page.prevKey?.plus(1) ?: page.nextKey?.minus(1) }
        }
    }

    companion object {
    }
}
