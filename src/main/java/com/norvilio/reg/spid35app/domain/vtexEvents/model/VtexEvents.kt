package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep

/**
 * A shop event (a product view, an add to cart) for the session's nano id.
 */
@Keep
data class VtexEventRequestBody(val type: String, val session: String?, val products: List<VtexEventProductItem>?)

@Keep
data class VtexEventResponse(val status: Int?)
