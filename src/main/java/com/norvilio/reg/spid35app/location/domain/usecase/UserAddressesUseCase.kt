package com.norvilio.reg.spid35app.location.domain.usecase

import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import result.ApiResult
import javax.inject.Inject

/**
 * The signed-in user's saved addresses on the shop: list, add, change and delete them, and keep
 * the chosen one as the address the app delivers to. A user without a session keeps only that
 * local address.
 */
class UserAddressesUseCase @Inject constructor(
    private val repository: SpidApi,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {

    /** Whether the user has a session with the shop. */
    fun isSignedIn(): Boolean = getSessionKeyLocalUseCase().isNotEmpty()

    suspend fun getAddresses(): ApiResult<Addresses> {
        val result = repository.fetchAddresses(bearer(), getConsumerUseCase(), userId())
        val list = result.data ?: return ApiResult(message = result.message, error = result.error, code = result.code)
        return ApiResult(Addresses(list.toMutableList()), code = result.code)
    }

    /**
     * Saves a new address (no id) or the changes to a saved one on the shop, for a signed-in
     * user, then keeps it as the delivery address.
     */
    suspend fun save(address: Address): ApiResult<Address?> {
        var kept = address
        if (isSignedIn()) {
            val remote = if (address.id.isNullOrEmpty()) {
                repository.saveShippingAddress(bearer(), getConsumerUseCase(), address, userId(), address.country)
            } else {
                repository.updateAddress(userId(), address, bearer(), getConsumerUseCase())
            }
            if (remote.error != null) return ApiResult(message = remote.message, error = remote.error, code = remote.code)
            // A new address keeps the id the shop gave it (the answer's message).
            (remote.data as? GenericResponse)?.message?.let { kept = address.copy(id = it) }
        }
        return repository.saveAddress(kept)
    }

    suspend fun delete(addressId: String): ApiResult<*> =
        repository.removeAddress(bearer(), getConsumerUseCase(), userId(), addressId)

    /** The delivery address the app keeps, if the user confirmed one. */
    suspend fun getSelected(): Address? = repository.getDefaultAddress().data

    private fun bearer() = "Bearer ${getSessionKeyLocalUseCase()}"

    private suspend fun userId() = repository.getCurrentUser().data?.id.orEmpty()
}
