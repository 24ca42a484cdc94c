package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One sellable item (sku) of a product: its names, pictures, prices, stock and how it is measured
 * (measurementUnit, and unitMultiplier, the amount of that unit one piece holds).
 */
@Keep
data class ItemResponse(
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("complementName") val complementName: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("prices") val prices: Prices?,
    @SerializedName("availableQuantity") val availableQuantity: Int?,
    @SerializedName("measurementUnit") val measurementUnit: String?,
    @SerializedName("unitMultiplier") val unitMultiplier: Double?
) {
    /**
     * The selling price and the list price.
     */
    @Keep
    data class Prices(
        @SerializedName("price") val price: Float?,
        @SerializedName("listPrice") val listPrice: Float?
    )
}
