package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

/**
 * Moves the cart to the store (seller) that serves the user's address.
 */
@Keep
data class ChangeSellerRequestBody(
    val sellerCode: String
)
