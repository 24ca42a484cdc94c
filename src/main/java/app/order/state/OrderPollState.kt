/*
 * Describes the states an order-polling screen can be in. These cover poll lifecycle signals,
 * loading problems, cancellation and order-detail fetch results, and one-off results that carry a
 * remote-config attempt count, a banner or an SSE event stream. Nested sealed classes group
 * related cases, so a `when` can, for example, handle any `PollLoading` in one branch.
 */
package app.order.state

import banner.OrderPollBanner
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import kotlinx.coroutines.flow.Flow
import orders.CancelOrder

sealed class OrderPollState {
    object PollCleared : OrderPollState()
    object PollReady : OrderPollState()
    object PollWaiting : OrderPollState()

    sealed class PollLoading : OrderPollState() {
        object PollNoResponse : PollLoading()
        object PollTimeout : PollLoading()
    }

    sealed class CancelOrderState: OrderPollState() {
        object CancelOrderIdle : CancelOrderState()

        data class Error(val errorCode: String?) : CancelOrderState()

        data class Success(
            val cancelOrder: CancelOrder,
        ) : CancelOrderState()

        object CancelOrderDismissed : CancelOrderState()
    }

    sealed class PollFetchState: OrderPollState() {
        data class Success(val orderDetail: OrderDetail) : PollFetchState()
        object PollIdle : PollFetchState()

        data class Error(val errorCode: String?) : PollFetchState()
    }

    object PollCompleted : OrderPollState()
    object PollResume : OrderPollState()
    object PollPause : OrderPollState()
    object PollStop : OrderPollState()

    data class FetchDiscountFromRemoteConfigResult(val cancellationsAttempts: Int?) :
        OrderPollState()

    data class FetchOrderPollBannerResult(val orderPollBanner: OrderPollBanner?) :
        OrderPollState()

    /**
     * Holds the event stream itself rather than events already collected, so the receiver must
     * collect it to see any `SseEvent`.
     */
    data class SseEventsFlowSubmittedResult(val sseEventsFlow: Flow<SseEvent>) :
        OrderPollState()


}
