package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The renewed checkout cookies.
 */
@Keep
data class RefreshCookiesResponse(
    val cookies: List<String>?
)
