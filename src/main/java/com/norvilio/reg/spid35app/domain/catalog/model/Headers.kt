package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep

/**
 * The catalog headers a store-config request carries: the API key, the consumer and the country.
 */
@Keep
data class Headers(val apiKey: String, val consumer: String, val country: String)
