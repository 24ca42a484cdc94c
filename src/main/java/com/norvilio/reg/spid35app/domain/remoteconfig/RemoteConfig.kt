package com.norvilio.reg.spid35app.domain.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * The app's settings kept in Firebase Remote Config. A key with no fetched or default value in
 * Firebase reads the app's own default, from DEFAULTS.
 */
class RemoteConfig @Inject constructor() {

    private val config: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    fun getString(key: String): String {
        val value = config.getValue(key)
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) DEFAULTS[key].orEmpty() else value.asString()
    }

    /** The value as a number; one that isn't a number reads 0. */
    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        const val CUSTOMER_SERVICE_PHONE = "android_customer_service_phone"
        const val CUSTOMER_SERVICE_EMAIL = "android_customer_service_email"
        const val ORDER_POLL_SECONDS = "android_order_poll_seconds"
        const val ORDER_POLL_ATTEMPTS = "android_order_poll_attempts"

        private val DEFAULTS = mapOf(
            CUSTOMER_SERVICE_PHONE to "+54 11 4000-1234",
            CUSTOMER_SERVICE_EMAIL to "ayuda@norvilio.com",
            ORDER_POLL_SECONDS to "30",
            ORDER_POLL_ATTEMPTS to "3"
        )
    }
}
