/*
 * Product holds one search-result product: catalog data from the response plus mutable display and
 * list-position state. Derived properties read the first item or the properties block, and
 * toProductModel copies a subset of fields into a ProductModel. Fields marked @Transient are not
 * written by Java serialization, so quantity, bar state and the two view types do not travel with
 * a serialized Product.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.domain.model.products.PropertyResponse
import productview.PpumAndSaleUnitViewType
import productview.ProductViewType
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class Product(
    val name: String?,
    val id: String?,
    val description: String?,
    val titleTag: String?,
    val brand: String?,
    val categoryId: String?,
    val linkText: String?,
    val properties: PropertyResponse? = null,
    val metaTagDescription: String?,
    val categoryTree: String? = null,
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    val items: ArrayList<ItemResponse>?,
    val productClusters: Any? = null,
    val pricePerMeasurementUnit: Float?,
    val cartLimit: Int? = -1,
    val badges: Badges?,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val displayPpumUnit: String? = "",
    var productCategories: Map<String, String>? = null,
    val position: Int = -1,
    val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient var productBarState: ProductBarState = ProductBarState.DefaultProductBarState(-1),
    @Transient
    var quantity: Int = 0,
    @Transient
    var productViewType: ProductViewType? = null,
    var adapterPosition: Int = 0,
    var layoutPosition: Int = 0,
    var shouldNotifyAnalytics: Boolean = true,
    var shouldDisplayOldPrice: Boolean = false,
    var shouldShowOfferLabel: Boolean = false,
    var displayedPrice: String = "",
    var displayedListPrice: String = "",
    var promotionForAnalytics: String = "",
    var displayedPromotions: List<CalculatedPromotion> = emptyList(),
    @Transient
    var ppumAndSaleUnitViewType: PpumAndSaleUnitViewType? = null

) : Serializable {

    // Null when properties is null; otherwise whatever the properties block holds.
    val flagNutricional: List<String>?
        get() = properties?.flagNutricional

    // Falls back to an empty string when items is null or empty, so callers never get null.
    val itemId: String
        get() = items?.firstOrNull()?.itemId ?: ""

    // Taken from the first skuData entry; null if properties, skuData or its first entry is
    // missing.
    val refId: String?
        get() = properties?.skuData?.firstOrNull()?.refId


    // A discount means the price is strictly below the list price; equal prices give false.
    val isProductWithDiscount: Boolean
        get() {
            // A missing price counts as 0, so price absent with listPrice 10.0 gives 0 < 10, which
            // is true.
            val price = items?.firstOrNull()?.prices?.price ?: 0f
            // A missing list price counts as 0, so any non-negative price then gives false. For
            // example, price 8.5 and listPrice 10.0 gives true.
            val listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0f
            return price < listPrice
        }

    // All item-level fields come from the first item, as the detail screen receives them. A
    // missing available quantity or cart limit becomes -2.
    fun toProductModel(): ProductModel {
        // Fields not passed here, such as quantity, layoutPosition, productBarState and the
        // displayed price strings, are left out of the model. refId reuses the derived property,
        // while itemId repeats its lookup inline with the same result.
        return ProductModel(
            itemId = items?.firstOrNull()?.itemId ?: "",
            description = description ?: "",
            complementName = items?.firstOrNull()?.complementName ?: "",
            name = items?.firstOrNull()?.name ?: "",
            imageUrl = items?.firstOrNull()?.images?.firstOrNull() ?: "",
            price = items?.firstOrNull()?.prices?.price ?: 0f,
            listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0f,
            availableQuantity = items?.firstOrNull()?.availableQuantity ?: -2,
            pricePerMeasurementUnit = pricePerMeasurementUnit?.toDouble(),
            cartLimit = cartLimit ?: -2,
            categoryId = categoryId ?: "",
            badges = badges,
            position = position,
            calculatedPromotions = calculatedPromotions,
            skuDataMeasurementUnitUn = skuDataMeasurementUnitUn,
            itemsMeasurementUnit = itemsMeasurementUnit,
            itemsUnitMultiplier = itemsUnitMultiplier,
            displayPpumUnit = displayPpumUnit,
            productCategories = productCategories,
            productViewType = productViewType,
            adapterPosition = adapterPosition,
            brand = brand ?: "",
            categoryTree = categoryTree ?: "",
            firstLevelCategoryId = firstLevelCategoryId,
            secondLevelCategoryId = secondLevelCategoryId,
            images = items?.firstOrNull()?.images ?: emptyList(),
            flagNutricional = properties?.flagNutricional,
            refId = refId
        )
    }
}
