package app.checkout

import app.api.CommonDataRepository
import javax.inject.Inject
import app.model.OrderRequest

class UpdateCartUseCase @Inject constructor(
    private val commonDataRepository: CommonDataRepository
) {
    /**
     * Saves the order through the repository's user-config save. Nothing is returned to the
     * caller.
     */
    suspend fun updateCart(orderRequest: OrderRequest) {
        commonDataRepository.saveUserConfig(orderRequest)
    }
}
