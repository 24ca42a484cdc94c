/*
 * Sealed hierarchy of cancel-order states. The nested sealed groups PhoneState, UserState2 and
 * CancelOrderResult let a `when` match a whole group with one `is` check, or match each member on
 * its own.
 */
package app.order.state2

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody

sealed class CancelOrderState {
    object Initial : CancelOrderState()

    sealed class PhoneState : CancelOrderState() {
        data class GetPhone(val phone: String) : PhoneState()
    }

    sealed class UserState2 : CancelOrderState() {
        object UserEmpty : UserState2()
        data class Success(val fullUserModel: FullUserModel) : UserState2()
    }

    object CancelLoading : CancelOrderState()
    object CancelIdle : CancelOrderState()
    object CancelReset : CancelOrderState()

    sealed class CancelOrderResult : CancelOrderState() {
        object CancelOrderEmpty : CancelOrderResult()
        /**
         * errorCode defaults to null, so Error() and Error(null) are equal.
         */
        data class Error(val errorCode: String? = null) : CancelOrderResult()
        object CancelOrderCancelled : CancelOrderResult()
        data class Success(val cancelOrderForm: CancelOrderForm) : CancelOrderResult()
    }

    /**
     * body is a var, so equals and hashCode follow its current value and can change after the
     * state is created.
     */
    data class SendCancelationRequest(
        var body: CancelOrderFormBody
    ) : CancelOrderState()
}
// Path: app/order/state2/CancelOrderState.kt
