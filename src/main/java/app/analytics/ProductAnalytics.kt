package app.analytics

import com.google.gson.annotations.SerializedName

/**
 * One product as analytics reports it, in an item list, a product view or a checkout step.
 * Gson writes the fields under the item keys of the analytics events.
 */
data class ProductAnalytics(
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("item_name")
    val itemName: String,
    @SerializedName("item_category")
    val itemCategory: String,
    @SerializedName("item_variant")
    val itemVariant: String,
    @SerializedName("item_brand")
    val itemBrand: String,
    @SerializedName("price")
    val price: Float,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("item_list_id")
    val itemListId: String,
    @SerializedName("item_list_name")
    val itemListName: String,
    @SerializedName("quantity")
    val quantity: Long,
    @SerializedName("index")
    val index: Int = 0,
    @SerializedName("promotion_name")
    val promotion: String? = ""
)
