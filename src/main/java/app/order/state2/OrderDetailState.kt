/*
 * Sealed hierarchy of order-detail screen states. It covers loaded data, lifecycle and
 * privacy-policy events, navigation actions and two separate error groups, and each nested group
 * can be matched with a single `is` check.
 */
package app.order.state2

import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail

sealed class OrderDetailState {
    data class LoadPrivacyPolicyDataSuccess(
        val phone: String,
        val email: String
    ) : OrderDetailState()

    object OrderDetailInitial : OrderDetailState()

    sealed class PostAction : OrderDetailState() {
        object BackAction : PostAction()
        object ForwardAction : PostAction()
    }

    object OrderDetailEmptyState : OrderDetailState()

    /**
     * isForSilentPush takes part in equality, so the same orderDetail with true and with false
     * gives unequal states.
     */
    data class GetOrderDetailSuccessfulState(
        val orderDetail: OrderDetail,
        val isForSilentPush : Boolean
    ) : OrderDetailState()

    /**
     * Besides Empty and Error, this group holds OrderDetailLoading and OrderDetailRetry, so `is
     * OrderDetailErrorState` matches those too.
     */
    sealed class OrderDetailErrorState : OrderDetailState() {
        object OrderDetailEmpty : OrderDetailErrorState()

        data class Error(val errorCode: String? = null) : OrderDetailErrorState()
        object OrderDetailLoading : OrderDetailErrorState()
        object OrderDetailRetry : OrderDetailErrorState()
    }

    object OrderDetailIdle : OrderDetailState()

    object PrivacyPolicyDismissed : OrderDetailState()
    object PrivacyPolicyClosed : OrderDetailState()
    object PrivacyPolicyOpened : OrderDetailState()
    object Refreshed : OrderDetailState()

    object Started : OrderDetailState()
    object Stopped : OrderDetailState()
    object Paused : OrderDetailState()
    object Resumed : OrderDetailState()
    object Finished : OrderDetailState()

    sealed class OrderErrorState : OrderDetailState() {
        /**
         * This is a distinct type from OrderDetailErrorState.Error: Error(null) here never equals
         * that one.
         */
        data class Error(val errorCode: String? = null) : OrderErrorState()
        object OrderErrorCancelled : OrderErrorState()
    }
}
// Path: app/order/state2/OrderDetailState.kt
