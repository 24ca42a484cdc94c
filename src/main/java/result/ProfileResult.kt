/*
 * Groups profile outcomes: user loading, seller lookup, address lookup and preparation status,
 * plus Empty, Cleared and Dismissed singletons, each under a sealed parent so when-matching can be
 * exhaustive.
 */
package result

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

sealed class ProfileResult {

    object Empty : ProfileResult()
    object Cleared : ProfileResult()
    object Dismissed : ProfileResult()

    sealed class UserResult : ProfileResult() {
        data class UserSuccess(val userLocalModel: UserLocalModel) : UserResult() {
            override fun toString() = "Success(userLocalModel=$userLocalModel)"
        }
        /**
         * Anonymous carries no UserLocalModel, unlike UserSuccess.
         */
        object Anonymous: UserResult()
    }

    sealed class SellerResult : ProfileResult() {
        data class SellerSuccess(private val sellerId: String) : SellerResult() {
            override fun toString() = "Success(sellerId=$sellerId)"
        }
        data class SellerError(val errorKey: String) : SellerResult() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }

    sealed class AddressLookup : ProfileResult() {
        data class LookupSuccess(private val address: Address) : AddressLookup() {
            override fun toString() = "Success(address=$address)"
        }
        /**
         * Both lookup payloads are private, so outside code cannot read the address or key
         * directly, though toString prints them.
         */
        data class LookupError(private val errorKey: String) : AddressLookup() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }

    sealed class PrepareState : ProfileResult() {
        object Pending : PrepareState()
        object Ready : PrepareState()
    }
}
