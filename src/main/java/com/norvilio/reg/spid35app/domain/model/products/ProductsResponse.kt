/*
 * Gson model of one page of a product listing reply, carrying the status, message and error key
 * alongside the products and paging counts.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The last two fields have no SerializedName and are mutable with defaults, so callers can set a
 * list title and scroll position after parsing.
 */
@Keep
data class ProductsResponse(
    @SerializedName("status")
    val status: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("errKey")
    val errKey: String?,
    @SerializedName("products")
    val products: List<ProductResponse>?,
    @SerializedName("pages")
    val pages: Int?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("pageSize")
    val pageSize: Int?,
    @SerializedName("recordsFiltered")
    val recordsFiltered: Int?,
    var itemListTitle: String = "",
    var lastVisiblePosition: Int = 0,
)
