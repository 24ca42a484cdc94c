package app.usecase

import app.user.source.UserLocalStore
import javax.inject.Inject

/**
 * The session key the shop gave at sign-in (sent as "Bearer <key>"); empty when signed out.
 */
class GetSessionKeyLocalUseCase @Inject constructor(private val userLocalStore: UserLocalStore) {
    operator fun invoke(): String = userLocalStore.getSessionKey()
}

/**
 * The consumer's public key the shop's API is called with (the apikey header).
 */
class GetConsumerUseCase @Inject constructor(private val userLocalStore: UserLocalStore) {
    operator fun invoke(): String = userLocalStore.getConsumerKey()
}

/**
 * The x-consumer header: which client calls the shop's API.
 */
class HeaderUseCase @Inject constructor() {
    operator fun invoke(): String = CONSUMER

    companion object {
        const val CONSUMER = "spid35app-android"
    }
}
