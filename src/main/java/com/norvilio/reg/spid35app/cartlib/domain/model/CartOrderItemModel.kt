/*
 * Holds one cart line item as a serializable data class and turns it into the shapes other
 * features use: a product-added record, a catalog product, an analytics product, an add-item
 * request body and an event item. Most fields have defaults, so partial data still builds an item.
 * Derived values such as brand, categoryTree and defaultPrice are computed on each read and reused
 * by the converters. Equality and hashing look only at the three identity fields, so items that
 * differ in quantity or price still match.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import app.analytics.ProductAnalytics
import androidx.annotation.Keep
import catalog.getCategoryTree
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventProductItem
import schedule.ActiveDay
import productview.ProductViewType
import java.io.Serializable

@Keep
data class CartOrderItemModel(
    val uniqueId: String = "",
    val id: String = "",
    val ean: String? = "",
    val name: String = "",
    val description: String? = "",
    val price: Float = 0.0f,
    val listPrice: Float = 0.0f,
    val sellingPrice: Float = 0.0f,
    val imageUrl: String = "",
    val isGift: Boolean = false,
    val quantity: Int = 0,
    val seller: String = "",
    val unitMultiplier: Double = 1.0,
    val productId: String = "",
    val position: Int = -1,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient var productViewType: ProductViewType = ProductViewType.ProductViewTypeDefault(false),
    var itemQuantityNotAvailable: Int = -1,
    var productCategories: Map<String, String>? = null,
    var additionalInfo: CartAdditionalInfo? = null,
    var isRestricted: Boolean = false,
    var activeDays: List<ActiveDay> = emptyList(),
    var badges: Badges? = null,
    var productQuantity: Int? = -1,
    var measurementUnit: String? = "",
    var showAlertCard: Boolean = false,
    var forceDisableAddButton: Boolean = false,
    var shouldSwipeOnInit: Boolean = false,
    val prices: List<CartItemPrice>? = null,
    var firstPrice: String? = null,
    var secondPrice: String? = null,
    var oldPrice: String? = null,
    var showOldPrice: Boolean = false,
    var firstCard: Int? = null,
    var secondCard: Int? = null,
    var firstPaymentType: String? = null,
    var secondPaymentType: String? = null
) : Serializable {
    /**
     * Takes the sellingPrice of the first prices entry whose paymentSystem is "default"; it is 0
     * when prices is null or no entry matches.
     */
    val defaultPrice: Float
        get() = prices?.find {
            it.paymentSystem == "default"
        }?.sellingPrice ?: 0.0f

    /**
     * Compares sellingPrice with listPrice when sellingPrice is positive, otherwise compares
     * price; e.g. sellingPrice 0, price 8, listPrice 10 gives true.
     */
    val isProductWithDiscount: Boolean
        get() = if (sellingPrice > 0) sellingPrice < listPrice else price < listPrice

    /**
     * Empty when productCategories is null.
     */
    val categoryTree: String
        get() = productCategories?.let { getCategoryTree(it) } ?: ""

    val brand: String
        get() = additionalInfo?.brandName ?: ""

    val asProductAddedModel: ProductAddedModel
        get() = ProductAddedModel(
            id,
            name,
            imageUrl,
            sellingPrice,
            listPrice,
            position,
            calculatedPromotions,
            productCategories,
            brand,
            categoryTree
        )

    /**
     * A null description becomes an empty string; the other positional arguments are fixed
     * placeholders rather than item data.
     */
    fun toProductModel() = ProductModel(
        id,
        description ?: "",
        "",
        name,
        imageUrl,
        sellingPrice,
        listPrice,
        -1,
        unitMultiplier,
        -1,
        "",
        null,
        position,
        "",
        "",
        1.0,
        ean,
        calculatedPromotions = calculatedPromotions,
        productCategories = productCategories,
        brand = brand,
        categoryTree = categoryTree
    )

    // Items are identified by uniqueId, id and ean only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CartOrderItemModel

        // Quantity, prices and flags are ignored, so an item with a changed quantity still equals
        // the old one.
        if (uniqueId != other.uniqueId) return false
        if (id != other.id) return false
        if (ean != other.ean) return false

        return true
    }

    /**
     * Built from the same three fields as equals so equal items hash alike; a null ean adds 0.
     */
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (ean?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses price rather than sellingPrice, widens quantity to Long, and passes name and
     * categoryTree each in two positions.
     */
    fun toProductAnalytics(): ProductAnalytics {
        return ProductAnalytics(id, name, categoryTree, "", brand,
            price, "", productId, name, quantity.toLong(), position, categoryTree)
    }

    fun toAddItemBody() = AddItemBody(seller, quantity, id)

    /**
     * Sends defaultPrice, so the price is 0 when no "default" payment entry exists.
     */
    fun toVtexEventProduct() = VtexEventProductItem(productId, defaultPrice, quantity)
}
