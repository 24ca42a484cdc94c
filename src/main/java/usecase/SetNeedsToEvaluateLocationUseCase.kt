package usecase

import app.api.SpidApi
import javax.inject.Inject

/**
 * Keeps whether the delivery location must be evaluated again (a new address was confirmed), in
 * the common cache's needToEvaluateLocation flag, which the repository writes through
 * setNeedsToEvaluateLocation.
 */
class SetNeedsToEvaluateLocationUseCase @Inject constructor(private val repository: SpidApi) {

    fun execute(needsToEvaluate: Boolean) = repository.setNeedsToEvaluateLocation(needsToEvaluate)
}
