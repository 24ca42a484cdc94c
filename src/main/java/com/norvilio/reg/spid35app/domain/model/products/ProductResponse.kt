/*
 * Holds a product as deserialized by Gson, plus display and cart state kept beside the JSON
 * fields. Most derived getters read only the first item in items or the first skuData entry.
 * updateProductDataAndState builds a fresh copy: it sets the quantity, computes a view type with
 * PpumFormatter, then feeds that into ProductBarStateReducer. getProductWithPromotionPPUM instead
 * rewrites displayedPromotions on the same instance. toProductModel flattens everything into a
 * ProductModel, using fixed defaults for missing values.
 */
package com.norvilio.reg.spid35app.domain.model.products

import android.content.Context
import androidx.annotation.Keep
import ca.CategoryPathFormatter
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarStateReducer
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.google.gson.annotations.SerializedName
import pricing.PriceFormatter
import productview.PpumAndSaleUnitViewType
import productview.PpumFormatter
import productview.ProductViewType

@Keep
data class ProductResponse(
    @SerializedName("brand") val brand: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("titleTag") val titleTag: String?,
    @SerializedName("metaTagDescription") val metaTagDescription: String?,
    @SerializedName("properties") val properties: PropertyResponse?,
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("categoryTree") val categoryTree: CategoryTreeResponse?,
    @SerializedName("linkText") val linkText: String?,
    @SerializedName("productClusters") val productClusters: Any?,
    @SerializedName("items") val items: List<ItemResponse>?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("contenido") val content: String?,
    @SerializedName("cartLimit") val cartLimit: Int?,
    @SerializedName("badges") val badges: Badges?,
    @SerializedName("displayPpumUnit") val displayPpumUnit: String?,
    @SerializedName("pricePerMeasurementUnit") val pricePerMeasurementUnit: Float?,
    @SerializedName("productCategories") var productCategories: Map<String, String>? = null,
    @SerializedName("position") val position: Int? = -1,
    @SerializedName(("calculatedPromotions")) val calculatedPromotions: ArrayList<CalculatedPromotion>? = null,
    @Transient var productBarState: ProductBarState? = ProductBarState.DefaultProductBarState(-1),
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
    @Transient var ppumAndSaleUnitViewType: PpumAndSaleUnitViewType? = null
) {
    val flagNutricional: List<String>? get() = properties?.flagNutricional
    // Only an availableQuantity of exactly 0 gives false; a null or empty items list compares null
    // to 0 and counts as in stock.
    val hasStock: Boolean get() = items?.firstOrNull()?.availableQuantity != 0
    val itemId: String get() = items?.firstOrNull()?.itemId ?: ""
    val itemsMeasurementUnit: String get() = items?.firstOrNull()?.measurementUnit ?: ""
    // A missing multiplier falls back to 1.0, so a product with no items is treated as sold in
    // single units.
    val itemsUnitMultiplier: Double get() = items?.firstOrNull()?.unitMultiplier ?: 1.0
    val refId: String? get() = properties?.skuData?.firstOrNull()?.refId

    // Unlike updateProductDataAndState, this changes displayedPromotions on this instance and
    // returns the same object. Promotions without a ppum get an empty displayedPpum.
    fun getProductWithPromotionPPUM(context: Context, formatRes: Int, country: Int): ProductResponse{
        // Each promotion is copied rather than changed. A promotion with a null ppum ends up with
        // displayedPpum set to "".
        val promotions = displayedPromotions.map { promotion ->
            val ppum = promotion.ppum?.let { ppum ->
                val measurementUnit = displayPpumUnit.takeIf { !it.isNullOrEmpty() }
                    ?: properties?.skuData?.firstOrNull()?.measurementUnit ?: ""

                // country is a string resource id whose text goes to PriceFormatter. formatRes
                // must accept two arguments, the unit first and the formatted price second.
                val formattedPPUM = PriceFormatter().formatPriceDisplay(ppum.toFloat(), context.getString(country))
                context.getString(formatRes, measurementUnit, formattedPPUM)
            } ?: ""

            promotion.copy(displayedPpum = ppum)
        }
        displayedPromotions = promotions

        return this
    }

    fun updateProductDataAndState(quantity: Int, 
                                  shouldNotifyAnalytics: Boolean = false,
                                  selectedPosition: Int = -1,
                                  shouldDisplayOldPrice: Boolean = false
    ): ProductResponse {
        // Copying leaves the receiver untouched. Data class copy carries every constructor
        // property, including the transient ones and the display fields, so only quantity differs
        // at this point.
        val updatedQuantityAndInfo = this.copy(
            quantity = quantity
        )

        updatedQuantityAndInfo.productViewType = PpumFormatter.createViewType(
            quantity = updatedQuantityAndInfo.quantity,
            availableQuantity = updatedQuantityAndInfo.items?.firstOrNull()?.availableQuantity ?: -2,
            cartLimit = updatedQuantityAndInfo.cartLimit,
            selectedPosition = selectedPosition,
            shouldNotifyAnalytics = shouldNotifyAnalytics,
            shouldDisplayOldPrice = shouldDisplayOldPrice
        )

        // Both values come from the first item, falling back to "" and 1.0 when it is absent.
        val ppumUnit = updatedQuantityAndInfo.itemsMeasurementUnit
        val unitMultiplier = updatedQuantityAndInfo.itemsUnitMultiplier
        // The reducer starts from this instance's bar state, which the copy also shares. A null
        // state is replaced by a default state built with -1 before the event is applied.
        val updatedBarData = ProductBarStateReducer.applyEvent(
            productBarState ?: ProductBarState.DefaultProductBarState(-1),
            updatedQuantityAndInfo.productViewType,
            updatedQuantityAndInfo.quantity,
            ppumUnit,
            unitMultiplier
        )

        // A second copy attaches the reduced bar state. It also keeps the productViewType set on
        // the first copy, since that is a constructor property.
        return updatedQuantityAndInfo.copy(
            productBarState = updatedBarData,
            quantity = updatedQuantityAndInfo.quantity
        )
    }

    // Missing values map to "" for strings, 0F for prices, 0.0 for the per-unit price and -2 for
    // the quantity and limit. itemsMeasurementUnit, itemsUnitMultiplier and complementName stay
    // nullable here, unlike the getters of the same name. categoryTree becomes a formatted path,
    // with the first and second level ids taken separately from the same tree.
    fun toProductModel(): ProductModel {
        val resultModel = ProductModel(
            itemId = items?.firstOrNull()?.itemId ?: "",
            description = description ?: "",
            complementName = items?.firstOrNull()?.complementName,
            name = items?.firstOrNull()?.name ?: "",
            imageUrl = items?.firstOrNull()?.images?.firstOrNull() ?: "",
            price = items?.firstOrNull()?.prices?.price ?: 0F,
            listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0F,
            availableQuantity = items?.firstOrNull()?.availableQuantity ?: -2,
            pricePerMeasurementUnit = pricePerMeasurementUnit?.toDouble() ?: 0.0,
            cartLimit = cartLimit ?: -2,
            categoryId = categoryId ?: "",
            badges = badges,
            skuDataMeasurementUnitUn = properties?.skuData?.firstOrNull()?.measurementUnitUn ?: "",
            itemsMeasurementUnit = items?.firstOrNull()?.measurementUnit,
            itemsUnitMultiplier = items?.firstOrNull()?.unitMultiplier,
            displayPpumUnit = displayPpumUnit,
            calculatedPromotions = calculatedPromotions,
            productCategories = productCategories,
            quantity = this.quantity,
            productViewType = this.productViewType,
            adapterPosition = adapterPosition,
            brand = brand ?: "",
            categoryTree = CategoryPathFormatter.format(categoryTree),
            firstLevelCategoryId = categoryTree?.id,
            secondLevelCategoryId = categoryTree?.getSecondLevelCategoryId(),
            images = items?.firstOrNull()?.images ?: emptyList(),
            flagNutricional = flagNutricional,
            refId = refId
        )

        return resultModel
    }
}
