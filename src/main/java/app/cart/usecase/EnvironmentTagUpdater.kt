package app.cart.usecase

import app.api.SpidApi
import javax.inject.Inject
import logging.AppLog

class EnvironmentTagUpdater @Inject constructor(private val commonDataRepository: SpidApi) {
    /**
     * Logs the tag, then returns the repository's setEnvironmentTag answer for it. Nothing is
     * stored here.
     */
    suspend fun setEnvironmentTag(tag: String): Boolean {
        AppLog.logger.log("AMBIENTE - setEnvironmentTag: $tag")
        return commonDataRepository.setEnvironmentTag(tag)
    }
}
