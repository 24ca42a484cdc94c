package app.checkout

import app.api.SpidApi
import javax.inject.Inject
import model.OrderRequest

class UpdateCartUseCase @Inject constructor(
    private val commonDataRepository: SpidApi
) {
    /**
     * Saves the order through the repository's checkout payment method save. Nothing is returned
     * to the caller.
     */
    suspend fun saveCheckoutPaymentMethod(orderRequest: OrderRequest) {
        commonDataRepository.saveCheckoutPaymentMethod(orderRequest)
    }
}
