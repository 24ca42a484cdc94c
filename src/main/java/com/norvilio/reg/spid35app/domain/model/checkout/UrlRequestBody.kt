package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * Asks for the web page where the user adds a card of the given type.
 */
@Keep
data class UrlRequestBody(
    val cardType: String
)
