package config

import androidx.annotation.Keep

/**
 * The store settings the app reads at start: the country, its currency and whether the app is in
 * maintenance or must be updated.
 */
@Keep
data class StoreConfig(
    val country: String?,
    val currency: String?,
    val maintenance: Boolean?,
    val minimumVersion: String?
)
