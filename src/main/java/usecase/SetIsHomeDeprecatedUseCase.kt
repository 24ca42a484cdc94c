package usecase

import app.api.SpidApi
import javax.inject.Inject

/**
 * Keeps whether the home screen is deprecated (a store-schedule event or a confirmed address sets
 * it), in the common cache's isHomeDeprecated flag, which the repository writes through
 * setIsHomeDeprecated.
 */
class SetIsHomeDeprecatedUseCase @Inject constructor(private val repository: SpidApi) {

    fun execute(isHomeDeprecated: Boolean) = repository.setIsHomeDeprecated(isHomeDeprecated)

    operator fun invoke(isHomeDeprecated: Boolean) = execute(isHomeDeprecated)
}
