package dependency

import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import policy.PolicyTerms
import result.ApiResult
import javax.inject.Inject

/**
 * Where the terms screen gets its legal texts from.
 */
interface TermsDependency {
    /** The current text of a kind ("terms", "privacy", "newsletter"). */
    suspend fun loadTerms(infoType: String): ApiResult<PolicyTerms>
}

/**
 * Reads the legal texts from the shop's policies service (the repository's fetchPolicy),
 * with the kind as the policy id.
 */
class TermsDependencyImpl @Inject constructor(
    private val repository: SpidApi,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) : TermsDependency {

    override suspend fun loadTerms(infoType: String): ApiResult<PolicyTerms> =
        repository.fetchPolicy("Bearer ${getSessionKeyLocalUseCase()}", getConsumerUseCase(), infoType)
}
