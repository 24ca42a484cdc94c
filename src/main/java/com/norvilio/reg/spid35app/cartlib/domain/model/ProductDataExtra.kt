package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Badges

/**
 * What the cart keeps about a product besides its quantity: its limits, category, badges and
 * units, so that the cart can check its stock and show its quantity.
 */
@Keep
data class ProductDataExtra(
    val cartLimit: Int,
    val availableQuantity: Int,
    val categoryId: String,
    val badges: Badges?,
    val skuDataMeasurementUnitUn: String?,
    val itemsMeasurementUnit: String?,
    val itemsUnitMultiplier: Double?
)
