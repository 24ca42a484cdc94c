package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep

/**
 * What a product list asks for: a category and subcategory, or the text of a search, and the
 * order. The list writes back how many products the service found in recordsFiltered, -1 until
 * then.
 */
@Keep
data class PathCategory(
    var category: String? = null,
    var subcategory: String? = null,
    var searchText: String = "",
    var orderBy: String? = null,
    var recordsFiltered: Int = -1
)
