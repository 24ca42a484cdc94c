package com.norvilio.reg.spid35app.domain.model.prime

import androidx.annotation.Keep

/**
 * Whether the user is a member of the store's subscription.
 */
@Keep
data class Prime(
    val isPrime: Boolean?
)
