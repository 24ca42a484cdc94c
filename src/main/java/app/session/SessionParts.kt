package app.session

import android.content.Context
import app.user.source.UserLocalStore
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider

/**
 * The Authorization header of the user's session with the shop, from the store that keeps its
 * key; empty when signed out.
 */
class HeaderUseCase(private val tokenStore: UserLocalStore) {
    operator fun invoke(): String = tokenStore.getSessionKey().let { if (it.isEmpty()) "" else "Bearer $it" }
}

/**
 * Whether the user has a session with the shop.
 */
class SessionManager(private val context: Context) {
    fun isSignedIn(): Boolean =
        (context.applicationContext as CoreComponentProvider).provideCoreComponent().userLocalStore()
            .getSessionKey().isNotEmpty()
}
