package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

/**
 * A delivery promise of the store: from `from` to `to` units in the cart, the order arrives in
 * `promise` minutes. messageAdd and messageRemove are what the app says when adding or removing
 * moves the cart into this tier.
 */
@Keep
data class Promise(
    val promise: Int,
    val from: Int,
    val to: Int,
    val messageAdd: String?,
    val messageRemove: String?
)
