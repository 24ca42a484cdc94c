package usecase

import app.api.SpidApi
import result.ApiResult
import javax.inject.Inject

/**
 * The repository is injected; this class holds no other state.
 */
class DeleteCardUseCase @Inject constructor(private val repository: SpidApi) {

    suspend fun shouldShowOffersFtu(): ApiResult<Boolean> {
        return repository.shouldShowOffersFtu()
    }
}
