/*
 * Defines the closed set of order screen outcomes. List and detail fetches each end in Success or
 * Error, while OrderListState tracks idle, loading, empty and loaded phases.
 */
package app.order.state

import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList

sealed class OrderResult {
    object Initial: OrderResult()

    sealed class OrderListResult : OrderResult() {
        data class Success(val orderList: OrderList) : OrderListResult()
        /**
         * The code defaults to null, so a list error can be built without one.
         */
        data class Error(val errorCode: String? = null) : OrderListResult()
    }

    sealed class OrderDetailResult : OrderResult() {
        data class Success(val orderDetail: OrderDetail) : OrderDetailResult()
        /**
         * Unlike the list error, this key has no default and must be passed, though it may be
         * null.
         */
        data class Error(val errKey: String?) : OrderDetailResult()
    }

    sealed class OrderUpdateState : OrderResult() {
        object Completed : OrderUpdateState()
    }

    sealed class OrderListState :OrderResult() {
        object Idle : OrderListState()
        object Loading : OrderListState()
        object Empty : OrderListState()
        data class Success(val orderList: OrderList) : OrderListState()
    }

    object Closed : OrderResult()
}
