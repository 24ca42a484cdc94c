package preferences

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The app's one SharedPreferences file. CommonCacheImpl keeps the user, session and cart keys in
 * it, and UrlsUseCase and GetSslUseCase read the environment tag and the SSL key from it.
 */
class SharedPreferencesCommon @Inject constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * Never null: a missing key gives the default set.
     */
    fun getStringSet(key: String, defaultValue: MutableSet<String?>): Set<String?> =
        preferences.getStringSet(key, defaultValue) ?: defaultValue

    fun putStringSet(key: String, value: Set<String?>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        /**
         * The keys in this file all start with this name.
         */
        const val FILE_NAME = "com.norvilio.reg.spid35app.data.cache.sharedPreferences"

        /**
         * Opens the same file without an instance, for readers that only hold a Context.
         */
        fun of(context: Context): SharedPreferences =
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }
}
