/*
 * Groups checkout outcomes: visibility and loading, user checks, seller lookup, address list,
 * selection and detail, beach delivery and navigation. Nested sealed groups let a when match one
 * step's cases or all of them exhaustively.
 */
package result

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.location.domain.model.Addresses

sealed class CheckoutResult {

    /**
     * Hidden, Loading and Dismiss sit directly under CheckoutResult, outside every nested group.
     */
    object Hidden : CheckoutResult()
    object Loading : CheckoutResult()
    object Dismiss : CheckoutResult()

    sealed class UserCheck : CheckoutResult() {
        object UserEmpty : UserCheck()

        /**
         * errorCode defaults to null, so UserError() is a valid error without a code, and toString
         * then prints errorCode=null.
         */
        data class UserError(val errorCode: String? = null) : UserCheck() {
            override fun toString() = "Error(errorCode=$errorCode)"
        }
        data class UserIncomplete(val fullUser: FullUserModel) : UserCheck() {
            override fun toString() = "UserDataIncomplete(fullUser=$fullUser)"
        }
    }

    sealed class SellerLookup : CheckoutResult() {
        /**
         * sellerId is private, unlike the public key in SellerLookupError, so callers cannot read
         * it directly; toString still shows it.
         */
        data class SellerLookupSuccess(private val sellerId: String) : SellerLookup() {
            override fun toString() = "Success(sellerId=$sellerId)"
        }
        data class SellerLookupError(val errorKey: String) : SellerLookup() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }

    sealed class AddressList : CheckoutResult() {
        data class ListSuccess(val addresses: Addresses) : AddressList() {
            override fun toString() = "Success(addresses=$addresses)"
        }
        data class ListError(val errorKey: String) : AddressList() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }

    sealed class AddressSelection : CheckoutResult() {
        data class SelectionError(val errorKey: String) : AddressSelection() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
        object SelectionDone : AddressSelection()
    }

    sealed class AddressDetail : CheckoutResult() {
        data class DetailSuccess(val address: Address) : AddressDetail() {
            override fun toString() = "Success(address=$address)"
        }
        /**
         * A singleton with no address, unlike DetailSuccess; this group has no error case.
         */
        object DetailEmpty : AddressDetail()
    }

    sealed class BeachDelivery : CheckoutResult() {
        data class BeachSuccess(private val address: Address) : BeachDelivery() {
            override fun toString() = "Success(address=$address)"
        }
        data class BeachError(private val errorKey: String) : BeachDelivery() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }

    sealed class Navigation : CheckoutResult() {
        object NavigateBack : Navigation()
        object NavigateHome : Navigation()
    }

    /**
     * Carries only a flag, not an address, and sits directly under CheckoutResult, so matching on
     * BeachDelivery does not catch it.
     */
    data class BeachDeliveryResult(val shouldShowBeachDelivery: Boolean): CheckoutResult() {
        override fun toString() = "ShouldShowBeachDeliveryResult(shouldShowBeachDelivery=$shouldShowBeachDelivery)"
    }
}
