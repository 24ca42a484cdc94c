/*
 * Models the states an order screen can emit for loading the user, cancelling an order and
 * fetching FAQ policy terms as one sealed hierarchy. Nested sealed groups let a collector match a
 * whole group or a single case.
 */
package app.order.state

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import policy.PolicyTerms

sealed class OrderActionState {

    object EmptyState : OrderActionState()

    sealed class PendingState: OrderActionState() {
        object PendingIdle : PendingState()
    }

    sealed class UserState2 : OrderActionState() {
        data class Success(val fullUserModel: FullUserModel) : UserState2()
        /**
         * The key is nullable, so a failure can arrive without any key to look up.
         */
        data class Error(val errKey: String?) : UserState2()
    }

    sealed class CancelOrderResult: OrderActionState() {
        object CancelOrderIdle : CancelOrderResult()

        data class Error(val errorCode: String?) : CancelOrderResult()

        data class Success(
            val cancelOrderForm: CancelOrderForm,
        ) : CancelOrderResult()

        object CancelOrderDismissed : CancelOrderResult()
    }

    sealed class FaqPolicyState: OrderActionState() {
        data class Success(val faqPolicyTerms: PolicyTerms) : FaqPolicyState()
        data class Error(val errorKey: String) : FaqPolicyState()
    }

}
