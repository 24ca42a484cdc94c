package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion

/**
 * A product as it is added to or removed from the cart, with what analytics reports about it.
 * Prices are the selling and the list price; position is its place in the list it came from.
 */
@Keep
data class ProductAddedModel(
    val productId: String,
    val productName: String,
    val productImg: String,
    val productPrice: Float,
    val productOldPrice: Float,
    val position: Int = -1,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    val productCategories: Map<String, String>? = null,
    val brand: String = "",
    val categoryTree: String = ""
)
