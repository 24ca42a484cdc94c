package com.norvilio.reg.spid35app.domain.model.prime

import androidx.annotation.Keep

/**
 * Whether the user has the shop's paid membership, and until when.
 */
@Keep
data class Prime(val isPrime: Boolean?, val expirationDate: String?)
