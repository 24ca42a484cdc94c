/*
 * Holds one shipping-info analytics event for Gson, mapping each property to the snake_case JSON
 * key named in its SerializedName annotation.
 */
package app.analytics

import com.google.gson.annotations.SerializedName

/**
 * Only price and itemCategory may be null; items nests ProductAnalytics records.
 */
data class ShippingInfoAnalytics(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("coupon")
    val coupon: String,
    @SerializedName("shipping_tier")
    val shippingTier: String,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("item_category")
    val itemCategory: String?,
    @SerializedName("items")
    val items: List<ProductAnalytics>
)
