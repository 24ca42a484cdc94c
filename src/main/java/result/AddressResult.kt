/*
 * Models the outcomes of fetching and saving addresses as one closed hierarchy, with Idle before
 * either runs, so a when over it can be exhaustive.
 */
package result

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.domain.model.Addresses

sealed class AddressResult {

    /**
     * A singleton, so every idle value is the same instance.
     */
    object Idle : AddressResult()

    sealed class AddressFetch : AddressResult() {
        data class FetchSuccess(val addresses: Addresses) : AddressFetch() {
            override fun toString() = "Success(addresses=$addresses)"
        }
        /**
         * The error key is private, so outside code cannot read the field directly, though
         * toString still prints it.
         */
        data class FetchError(private val errorKey: String) : AddressFetch() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }

    sealed class AddressSave : AddressResult() {
        data class SaveSuccess(private val address: Address) : AddressSave() {
            override fun toString() = "Success(address=$address)"
        }
        data class SaveError(private val errorKey: String) : AddressSave() {
            override fun toString() = "Error(errorKey=$errorKey)"
        }
    }
}
