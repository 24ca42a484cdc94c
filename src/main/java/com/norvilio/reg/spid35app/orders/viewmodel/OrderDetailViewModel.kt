package com.norvilio.reg.spid35app.orders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.state.OrderActionState
import app.order.state.OrderPollState
import app.order.state2.OrderDetailState
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.remoteconfig.RemoteConfig
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import service.OrderService

/**
 * The order detail: the order as the shop has it (detail state), asked for again while it is in
 * course (poll state), and the way to cancel it (action state). The poll waits the seconds Remote
 * Config gives between two requests, stops when the order ends, and gives up after as many
 * requests in a row without an answer as Remote Config allows.
 */
class OrderDetailViewModel @Inject constructor(
    private val orderService: OrderService,
    private val remoteConfig: RemoteConfig
) : ViewModel() {

    private val detailState = MutableLiveData<OrderDetailState>(OrderDetailState.OrderDetailInitial)
    private val pollState = MutableLiveData<OrderPollState>(OrderPollState.PollCleared)
    private val actionState = MutableLiveData<OrderActionState>(OrderActionState.CancelOrderResult.CancelOrderIdle)

    private var orderId = ""
    private var inCourse = false
    private var order: OrderDetail? = null
    private var failures = 0
    private var poll: Job? = null

    fun getDetailState(): LiveData<OrderDetailState> = detailState
    fun getPollState(): LiveData<OrderPollState> = pollState
    fun getActionState(): LiveData<OrderActionState> = actionState

    /** Loads the order; one in course is followed until it ends. A second call does nothing. */
    fun start(orderId: String, inCourse: Boolean) {
        if (this.orderId.isNotEmpty()) return
        this.orderId = orderId
        this.inCourse = inCourse
        detailState.value = OrderDetailState.OrderDetailErrorState.OrderDetailLoading
        pollState.value = OrderPollState.PollReady
        launchPoll()
    }

    /** Stops asking while the screen is not shown. */
    fun pause() {
        if (poll?.isActive != true) return
        poll?.cancel()
        pollState.value = OrderPollState.PollPause
    }

    /** Asks again at once when the screen comes back after a pause. */
    fun resume() {
        if (pollState.value != OrderPollState.PollPause) return
        pollState.value = OrderPollState.PollResume
        poll?.cancel()
        launchPoll()
    }

    /** Asks for the order again, as after a cancel, whatever the poll had come to. */
    fun refresh() {
        poll?.cancel()
        failures = 0
        launchPoll()
    }

    /**
     * The user asked to cancel: the form while the order can still be cancelled, otherwise the
     * sheet that says why not (Error with ORDER_NOT_CANCELLABLE).
     */
    fun cancelOrder() {
        val detail = order ?: return
        actionState.value = if (detail.isCancellable()) {
            OrderActionState.CancelOrderResult.Success(CancelOrderForm(detail.orderId))
        } else {
            OrderActionState.CancelOrderResult.Error(ORDER_NOT_CANCELLABLE)
        }
    }

    /** The form was opened: nothing is asked any more. */
    fun cancelHandled() {
        actionState.value = OrderActionState.CancelOrderResult.CancelOrderIdle
    }

    /** The user closed the sheet. */
    fun dismissCancel() {
        actionState.value = OrderActionState.CancelOrderResult.CancelOrderDismissed
    }

    /** The customer service's phone and mail, for the sheet. */
    fun contacts() = OrderDetailState.LoadPrivacyPolicyDataSuccess(
        remoteConfig.getString(RemoteConfig.CUSTOMER_SERVICE_PHONE),
        remoteConfig.getString(RemoteConfig.CUSTOMER_SERVICE_EMAIL)
    )

    private fun launchPoll() {
        poll = viewModelScope.launch {
            while (true) {
                val next = fetch()
                pollState.value = next
                if (next != OrderPollState.PollWaiting && next != OrderPollState.PollLoading.PollNoResponse) break
                delay(remoteConfig.getLong(RemoteConfig.ORDER_POLL_SECONDS) * 1000)
            }
        }
    }

    private suspend fun fetch(): OrderPollState {
        val result = orderService.fetchOrderDetail(orderId, inCourse)
        val detail = result.data
        if (detail != null) {
            failures = 0
            order = detail
            pollState.value = OrderPollState.PollFetchState.Success(detail)
            detailState.value = OrderDetailState.GetOrderDetailSuccessfulState(detail, false)
        } else {
            failures++
            val errKey = (result.error as? ApiError)?.errKey
            pollState.value = OrderPollState.PollFetchState.Error(errKey)
            if (order == null) detailState.value = OrderDetailState.OrderDetailErrorState.Error(errKey)
        }
        return nextPoll(detail, failures, remoteConfig.getLong(RemoteConfig.ORDER_POLL_ATTEMPTS).toInt(), inCourse)
    }

    companion object {
        const val ORDER_NOT_CANCELLABLE = "order_not_cancellable"

        /**
         * What the poll does after a request: an order that ended, or one not followed, completes
         * it; one in course is asked for again (Waiting); without an answer it asks again
         * (NoResponse) until [failures] in a row reach [maxFailures] (Timeout).
         */
        fun nextPoll(detail: OrderDetail?, failures: Int, maxFailures: Int, inCourse: Boolean): OrderPollState = when {
            detail != null && (!inCourse || detail.isFinished()) -> OrderPollState.PollCompleted
            detail != null -> OrderPollState.PollWaiting
            failures >= maxFailures -> OrderPollState.PollLoading.PollTimeout
            else -> OrderPollState.PollLoading.PollNoResponse
        }
    }
}
