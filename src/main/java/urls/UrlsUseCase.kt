package urls

import android.content.Context
import preferences.SharedPreferencesCommon
import javax.inject.Inject

/**
 * Picks the base URL of a service. The environment tag stored under [get]'s key names the
 * environment the app talks to: when it holds a base URL, every service uses it; when it is unset
 * or blank, the service's own host (a host_* string) is used.
 */
class UrlsUseCase @Inject constructor() {

    fun get(context: Context, environmentTagKey: String, defaultHost: String): String {
        val tag = SharedPreferencesCommon.of(context).getString(environmentTagKey, "").orEmpty().trim()
        val url = if (tag.startsWith("http://") || tag.startsWith("https://")) tag else defaultHost
        // Retrofit needs a base URL that ends in "/".
        return if (url.endsWith("/")) url else "$url/"
    }
}
