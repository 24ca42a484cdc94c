package com.norvilio.reg.spid35app.orders.viewmodel

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.state2.CancelOrderState
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import javax.inject.Inject
import kotlinx.coroutines.launch
import service.OrderService

/**
 * The cancel form: the user's contact data to fill it with, then the cancel request sent to the
 * shop (Cancelled, or Error with the shop's key).
 */
class CancelOrderFormViewModel @Inject constructor(
    private val orderService: OrderService
) : ViewModel() {

    private val state = MutableLiveData<CancelOrderState>(CancelOrderState.Initial)

    fun getState(): LiveData<CancelOrderState> = state

    /** The signed-in user, to fill the form with (UserEmpty when signed out). */
    fun loadUser() {
        viewModelScope.launch {
            val user = orderService.currentUser()
            state.value = if (user == null) CancelOrderState.UserState2.UserEmpty else CancelOrderState.UserState2.Success(user)
        }
    }

    /** Sends the request; a form that isn't complete is not sent. */
    fun send(body: CancelOrderFormBody) {
        if (!isComplete(body) || state.value == CancelOrderState.CancelLoading) return
        state.value = CancelOrderState.SendCancelationRequest(body)
        state.value = CancelOrderState.CancelLoading
        viewModelScope.launch {
            val result = orderService.cancelOrder(body)
            state.value = if (result.data != null) {
                CancelOrderState.CancelOrderResult.CancelOrderCancelled
            } else {
                CancelOrderState.CancelOrderResult.Error((result.error as? ApiError)?.errKey)
            }
        }
    }

    companion object {
        /** The name, a well-formed email and a phone are required; the observations are not. */
        fun isComplete(body: CancelOrderFormBody): Boolean =
            body.fullName.isNotBlank() && body.phone.isNotBlank() &&
                Patterns.EMAIL_ADDRESS.matcher(body.email.trim()).matches()
    }
}
