package app.checkout

import app.api.SpidApi
import javax.inject.Inject
import model.OrderRequest

class UpdateCartUseCase @Inject constructor(
    private val commonDataRepository: SpidApi
) {
    /**
     * Saves the order through the repository's user-config save. Nothing is returned to the
     * caller.
     */
    suspend fun updateCart(orderRequest: OrderRequest) {
        commonDataRepository.saveUserConfig(orderRequest)
    }
}
