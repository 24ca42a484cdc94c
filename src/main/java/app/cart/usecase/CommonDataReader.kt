package app.cart.usecase

import app.api.SpidApi
import javax.inject.Inject

class CommonDataReader @Inject constructor(private val commonDataRepository: SpidApi) {
    /**
     * Returns the repository's environment tag unchanged.
     */
    suspend fun getEnvironmentTag(): String = commonDataRepository.getEnvironmentTag()
}
