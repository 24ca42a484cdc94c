/*
 * Defines the closed set of configuration intents, so a when over ConfigIntent can be checked for
 * exhaustiveness. The singleton objects carry no data and act as plain signals. The data classes
 * carry their inputs: mostly a FirebaseRemoteConfig instance, plus a Context for the app-enabled
 * and SSL intents, a Locale, or a deeplink URL with its flag.
 */
package config.intent

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale

sealed class ConfigIntent {

    data class GetFirebaseFetch(val remoteConfig: FirebaseRemoteConfig) : ConfigIntent()

    object Start : ConfigIntent()

    object Stop : ConfigIntent()

    object Pause : ConfigIntent()

    object Resume : ConfigIntent()

    object Refresh : ConfigIntent()

    object Clear : ConfigIntent()

    object Retry : ConfigIntent()

    object Reset : ConfigIntent()

    object Empty : ConfigIntent()

    object Dismiss : ConfigIntent()

    data class ValidateAppIsEnabledUiIntent(val remoteConfig: FirebaseRemoteConfig, val context: Context) :
        ConfigIntent()

    data class FetchDiscountFromRemoteConfigUiIntent(val remoteConfig: FirebaseRemoteConfig) :
        ConfigIntent()

    data class FetchSslDataUiIntent(val remoteConfig: FirebaseRemoteConfig, val context: Context) :
        ConfigIntent()

    data class SaveLocaleLocalUiIntent(val locale: Locale) : ConfigIntent()

    data class SaveDeeplinkUrlUiIntent(val deeplinkUrl: String, val isResultNeeded: Boolean) : ConfigIntent()
}
