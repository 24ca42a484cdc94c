/*
 * Holds one catalog product as received, plus mutable per-screen display state such as quantity,
 * shown prices and view types. The item-level helpers and the conversion to ProductModel read only
 * the first entry of items, so any later items are ignored. The class is Serializable, but fields
 * marked @Transient are left out of Java serialization.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.domain.model.products.PropertyResponse
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import productview.PpumAndSaleUnitViewType
import productview.ProductViewType
import java.io.Serializable

@Keep
data class Product(
    val name: String?,
    val id: String?,
    val description: String?,
    val titleTag: String?,
    val brand: String?,
    val categoryId: String?,
    val linkText: String?,
    val properties: PropertyResponse?,
    val metaTagDescription: String?,
    val categoryTree: String?,
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    val items: ArrayList<ItemResponse>?,
    val pricePerMeasurementUnit: Float?,
    val cartLimit: Int?,
    val badges: Badges?,
    val position: Int = -1,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val displayPpumUnit: String? = "",
    var productCategories: Map<String, String>? = null,
    var calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient var productBarState: ProductBarState = ProductBarState.DefaultProductBarState(quantity = -1),
    @Transient var quantity: Int = 0,
    @Transient var productViewType: ProductViewType? = null,
    var adapterPosition: Int = 0,
    var shouldNotifyAnalytics: Boolean = true,
    var shouldDisplayOldPrice: Boolean = false,
    var shouldShowOfferLabel: Boolean = false,
    var displayedPrice: String = "",
    var displayedListPrice: String = "",
    var promotionForAnalytics: String = "",
    var displayedPromotions: List<CalculatedPromotion> = emptyList(),
    @Transient var ppumAndSaleUnitViewType: PpumAndSaleUnitViewType? = null,
) : Serializable {
    // Flattens the product into a ProductModel using the first item, or null when items is null or
    // empty. Absent strings become "", absent prices become 0f, and absent availableQuantity or
    // cartLimit become -2. A new Badges object is built from the two badge flags.
    fun toProductModel(): ProductModel {
        val item = items?.firstOrNull()
        return ProductModel(
            itemId = item?.itemId ?: "",
            description = description ?: "",
            complementName = item?.complementName ?: "",
            name = item?.name ?: "",
            imageUrl = item?.images?.firstOrNull() ?: "",
            price = item?.prices?.price ?: 0f,
            listPrice = item?.prices?.listPrice ?: 0f,
            categoryId = categoryId ?: "",
            pricePerMeasurementUnit = pricePerMeasurementUnit?.toDouble(),
            availableQuantity = item?.availableQuantity ?: -2,
            cartLimit = cartLimit ?: -2,
            badges = com.norvilio.reg.spid35app.domain.catalog.model.Badges(
                carefulPrices = badges?.carefulPrices,
                bestPrice = badges?.bestPrice,
            ),
            position = position,
            skuDataMeasurementUnitUn = skuDataMeasurementUnitUn,
            itemsMeasurementUnit = itemsMeasurementUnit,
            itemsUnitMultiplier = itemsUnitMultiplier,
            calculatedPromotions = calculatedPromotions,
            productViewType = productViewType,
            adapterPosition = adapterPosition,
            brand = brand ?: "",
            categoryTree = categoryTree ?: "",
        )
    }

    fun getFlagNutricional(): List<String>? {
        return properties?.flagNutricional
    }

    fun isProductWithDiscount(): Boolean {
        val price = items?.firstOrNull()?.prices?.price ?: 0f
        val listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0f
        // Counts as a discount only when the gap is at least 10% of listPrice. For example,
        // listPrice 100 and price 85 gives 15 >= 10, so true; price 95 gives 5 < 10, so false.
        // Missing prices both become 0, and 0 < 0 is false.
        return price < listPrice && (listPrice - price) >= (listPrice * 0.10)
    }

    // Returns "" when there is no first item or it has no itemId.
    fun getItemId() = items?.firstOrNull()?.itemId ?: ""

    // Returns null when properties, skuData or its first entry is missing.
    fun getRefId() = properties?.skuData?.firstOrNull()?.refId
}
