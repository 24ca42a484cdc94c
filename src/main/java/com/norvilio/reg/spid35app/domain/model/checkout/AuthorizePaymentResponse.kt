package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The answer to a payment authorization.
 */
@Keep
data class AuthorizePaymentResponse(
    val status: String?,
    val message: String?
)
