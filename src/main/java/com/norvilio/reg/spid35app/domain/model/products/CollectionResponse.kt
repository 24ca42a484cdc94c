package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep

/**
 * A page of a product collection (a category, subcategory or brand).
 */
@Keep
data class CollectionResponse(
    val products: List<ProductResponse>?,
    val pages: Int?,
    val page: Int?,
    val recordsFiltered: Int?
)
