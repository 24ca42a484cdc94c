package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep

/**
 * The headers the catalog calls send, by name.
 */
@Keep
data class Headers(
    val values: Map<String, String> = emptyMap()
)
