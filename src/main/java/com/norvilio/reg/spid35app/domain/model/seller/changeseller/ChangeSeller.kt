package com.norvilio.reg.spid35app.domain.model.seller.changeseller

import androidx.annotation.Keep

/**
 * Moves the cart to the seller that covers the chosen address.
 */
@Keep
data class ChangeSellerRequestBody(val seller: String)

@Keep
data class ChangeSellerResponse(val status: Int?, val seller: String?, val orderFormId: String?)
