/*
 * Describes one ordered item and derives price-comparison flags and an event item from its prices
 * and quantity.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventProductItem

@Keep
data class OrderProduct(
    val title: String,
    val listPrice: Float,
    val sellingPrice: Float?,
    val image: String,
    val quantity: Int,
    val allocatedQuantity: Int,
    val status: OrderProductStatus,
    val itemId: String,
    val sku: String,
    val itemBrand: String,
    val itemCategory: String,
) {
    /**
     * Sold by weight when sellingPrice exceeds listPrice, e.g. 12.5 against 10; false when
     * sellingPrice is null.
     */
    fun isProductSoldByWeight(): Boolean =
        sellingPrice != null && sellingPrice > listPrice

    fun isProductWithDiscount(): Boolean =
        sellingPrice != null && sellingPrice < listPrice

    /**
     * A null sellingPrice is sent as 0F.
     */
    fun toVtexEventProduct() =
        VtexEventProductItem(this.sku, this.sellingPrice ?: 0F, this.quantity)
}
