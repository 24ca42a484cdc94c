/*
 * Models checkout outcomes as one sealed hierarchy, so a consumer can branch over them
 * exhaustively with a when expression. The root splits into nested sealed groups by concern: user,
 * local user, checkout, coupon, payment, address, payment method, SLA windows, cards and bank
 * accounts. Most groups pair a Success data class carrying the loaded payload with a payload-free
 * empty object or an error case. Three standalone objects at the root cover the idle, pending and
 * dismissed outcomes.
 */
package app.checkout.state

import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import model.OrderRequest

sealed class CheckoutResult {
    object IdleCheckout : CheckoutResult()

    sealed class UserState : CheckoutResult() {
        data class Success(val user: FullUserModel) : UserState()
        /**
         * Both user error fields default to null, so Error() and UserBlacklisted() can be built
         * without passing a key.
         */
        data class Error(
            val errorCode: String? = null,
        ) : UserState()
        data class UserBlacklisted(
            val errorKey: String? = null,
        ) : UserState()
    }

    sealed class UserLocalState : CheckoutResult() {
        data class Success(val userLocal: FullUserModel) : UserLocalState()
        object UserLocalEmpty : UserLocalState()
    }

    sealed class CheckoutState : CheckoutResult() {
        data class Success(
            val checkout: Checkout,
        ) : CheckoutState()

        object CheckoutEmpty : CheckoutState()
    }

    sealed class CouponState : CheckoutResult() {
        object CouponRemoved : CouponState()
        object CouponRejected : CouponState()
        /**
         * Unlike the two payload-free coupon objects, this case carries a numeric status and its
         * message, and both are required.
         */
        data class CuponInvalid(
            val couponResponseStatus: Int,
            val couponResponseMessage: String,
        ) : CouponState()
    }

    sealed class PaymentState : CheckoutResult() {
        data class Success(
            val paymentResponseData: PaymentResponseBody,
        ) : PaymentState()

        /**
         * errorKey and visualErrorKey are nullable but have no defaults, so both must be passed
         * explicitly, even when null.
         */
        data class Error(
            val errorKey: String?,
            val visualErrorKey: String?,
        ) : PaymentState()
    }

    /**
     * PendingCheckout and DismissedCheckout sit directly under the root rather than in a group, so
     * a when over one group's subtypes never matches them.
     */
    object PendingCheckout : CheckoutResult()
    object DismissedCheckout : CheckoutResult()

    sealed class AddressState : CheckoutResult() {
        data class Success(val address: Address) : AddressState()

        object AddressEmpty : AddressState()
    }

    sealed class PaymentMethodState : CheckoutResult() {
        data class Success(val paymentMethod: OrderRequest) : PaymentMethodState()

        object PaymentMethodEmpty : PaymentMethodState()
    }

    sealed class SlaState : CheckoutResult() {
        data class Success(val sla: List<SlaWindowsModel>) : SlaState()

        object SlaEmpty : SlaState()
    }

    sealed class CardsState : CheckoutResult() {
        data class Success(val cards: List<PaymentCard>) : CardsState()

        object CardsEmpty : CardsState()
    }

    sealed class BankAccountsState : CheckoutResult() {
        data class Success(val data: UserBankAccountsResponse) : BankAccountsState()

        object BankAccountsEmpty : BankAccountsState()
    }
}
