/*
 * Sealed set of order-list states. Error, Loading, Empty and Success are grouped under
 * OrderListResult, so one `is` check covers every result.
 */
package app.order.state2

import com.norvilio.reg.spid35app.domain.model.orders.Order

sealed class OrderListState {

    sealed class OrderListResult : OrderListState() {
        data class Error(val errorCode: String? = null) : OrderListResult()

        object OrderListLoading : OrderListResult()

        object OrderListEmpty : OrderListResult()

        /**
         * Equality compares the list element by element.
         */
        data class Success(val ordersInCourseList: List<Order>) : OrderListResult()
    }

    object OrderListInitial : OrderListState()
    object OrderListIdle : OrderListState()
    object OrderListRefreshing : OrderListState()
    object OrderListReset : OrderListState()
}
// Path: app/order/state2/OrderListState.kt
