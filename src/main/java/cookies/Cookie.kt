package cookies

import androidx.annotation.Keep

/**
 * A cookie of the shop's checkout domain, kept so that the web checkout shares the app's session.
 */
@Keep
data class Cookie(val name: String?, val value: String?, val domain: String?)
