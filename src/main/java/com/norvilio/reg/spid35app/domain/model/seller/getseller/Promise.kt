package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

/**
 * A delivery promise (in minutes) for carts of from..to units, with the messages shown when the
 * cart enters this tier by adding or by removing units.
 */
@Keep
data class Promise(
    val promise: Int,
    val from: Int,
    val to: Int,
    val messageAdd: String?,
    val messageRemove: String?
)
