package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

/**
 * The answer to a change of store; removedItems are the products the new store doesn't sell.
 */
@Keep
data class ChangeSellerResponse(
    val sellerCode: String?,
    val removedItems: List<String>?
)
