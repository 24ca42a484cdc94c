package app.cart.usecase

import app.api.SpidApi
import javax.inject.Inject

class CommonDataReader @Inject constructor(private val commonDataRepository: SpidApi) {
    /**
     * Returns the repository's country code unchanged.
     */
    suspend fun getCommonData(): String = commonDataRepository.getCountryCode()
}
