package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * The answer to setting the delivery of the cart: the products the cart lost, and the order form
 * data of the store (erpid is the address id of the store's system).
 */
@Keep
data class DeliveryResponse(
    val removedItems: List<Item>?,
    val customAppData: CustomAppData?
) {
    @Keep
    data class CustomAppData(
        val orderFormData: OrderFormData?
    )

    @Keep
    data class OrderFormData(
        val erpid: String?
    )
}
