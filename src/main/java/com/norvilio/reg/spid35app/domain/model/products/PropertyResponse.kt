/*
 * Holds a product's SKU entries and nutritional flag strings, reading JSON key nutritionalFlags
 * into flagNutricional.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PropertyResponse(
    @SerializedName("skuData")
    val skuData: List<SkuData>?,
    @SerializedName("nutritionalFlags")
    val flagNutricional: List<String>?,
)
