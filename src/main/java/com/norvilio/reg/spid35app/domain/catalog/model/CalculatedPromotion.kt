/*
 * Models a promotion parsed by Gson, with two mutable display strings that carry no serialized
 * name, and derives display decisions from type and name.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Representa una oferta vigente de cualquier producto y con su precio calculado
 */
@Keep
data class CalculatedPromotion(
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: Float?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("ppum")
    val ppum: Float?,
    var displayedPrice: String,
    var displayedPpum: String) {

    /**
     * True only when type is exactly "regular" and name is exactly "default"; a null in either
     * field gives false.
     */
    val letShowOldPrice: Boolean get() = this.type == "regular" && this.name == "default"

    /**
     * Matches two exact, case-sensitive names; a null name returns false.
     */
    fun isCencopayRelatedPromotion(): Boolean = this.name == "cencopaySaldo" || this.name == "cencopay"

    fun isPrimePromotion() = this.name == "prime"
}
