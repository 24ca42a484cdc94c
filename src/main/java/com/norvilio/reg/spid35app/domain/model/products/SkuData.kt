/*
 * Gson model of one SKU's ordering settings: note and substitution permissions, cart limit,
 * measurement units and multipliers, plus untyped promotion and release payloads.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * promotionData, promotions and releaseData are typed Any, so Gson fills them with its generic
 * forms: objects become maps, arrays become lists, and JSON numbers become Double.
 */
@Keep
data class SkuData(
    @SerializedName("allowNotes")
    val allowNotes: Boolean,
    @SerializedName("allowSubstitute")
    val allowSubstitute: Boolean,
    @SerializedName("cartLimit")
    val cartLimit: Int,
    @SerializedName("measurementUnit")
    val measurementUnit: String,
    @SerializedName("measurementUnitSelector")
    val measurementUnitSelector: Boolean,
    @SerializedName("measurementUnitUn")
    val measurementUnitUn: String,
    @SerializedName("promotionData")
    val promotionData: Any,
    @SerializedName("promotions")
    val promotions: List<Any>,
    @SerializedName("refId")
    val refId: String,
    @SerializedName("releaseData")
    val releaseData: Any,
    @SerializedName("unitMultiplier")
    val unitMultiplier: Float,
    @SerializedName("unitMultiplierUn")
    val unitMultiplierUn: Double
)
