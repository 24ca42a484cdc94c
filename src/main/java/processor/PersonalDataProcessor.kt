package processor

import app.api.SpidApi
import app.state.Status
import app.usecase.GetConsumerUseCase
import request.UserExistsRequest
import javax.inject.Inject

/**
 * Looks up on the shop whether an account has the user's email (or id, without an email). A
 * user with neither is not looked up (Cancelled); a failed call ends as Finished.
 */
class PersonalDataProcessor @Inject constructor(
    private val repository: SpidApi,
    private val getConsumerUseCase: GetConsumerUseCase
) {
    suspend fun process(request: UserExistsRequest): Status = when (request) {
        is UserExistsRequest.ByUserIdentifier -> {
            val identifier = request.userIdentifier.email?.takeIf { it.isNotBlank() } ?: request.userIdentifier.userId
            if (identifier.isNullOrBlank()) {
                Status.Outcome.Cancelled
            } else {
                val result = repository.userExists(getConsumerUseCase(), identifier)
                result.data?.let { Status.Outcome.Success(it) } ?: Status.Finished
            }
        }
    }
}
