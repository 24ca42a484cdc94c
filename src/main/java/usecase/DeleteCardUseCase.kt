/*
 * Forwards a card deletion to the injected SpidApi and returns its ApiResult unchanged, adding no
 * checks.
 */
package usecase

import app.api.SpidApi
import cards.DeleteCardState
import result.ApiResult
import javax.inject.Inject

class DeleteCardUseCase @Inject constructor(private val repository: SpidApi) {

    suspend fun deleteCard(accessToken: String, apiKey: String, userId: String, cardId: String): ApiResult<DeleteCardState> {
        return repository.deleteCard(accessToken, apiKey, userId, cardId)
    }
}
