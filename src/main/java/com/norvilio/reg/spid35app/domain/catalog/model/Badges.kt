/*
 * Holds two nullable badge flags that Gson fills by serialized name; only bestPrice can be
 * reassigned after parsing.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Badges(
    @SerializedName("carefulPrices")
    val carefulPrices: Boolean?,
    @SerializedName("bestPrice")
    var bestPrice: Boolean?
)
