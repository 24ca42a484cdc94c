/*
 * Holds a catalog product's data together with mutable display and analytics state. Derived
 * getters read the current productViewType to choose an alert card key and the count shown in its
 * message. Those two getters branch on the same view types, so a new type must be handled in both
 * or it falls back to their defaults.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import alertcard.AlertCardKey
import androidx.annotation.Keep
import productview.ProductViewType
import productview.PpumAndSaleUnitViewType
import java.io.Serializable

@Keep
data class ProductModel(
    val itemId: String,
    val description: String,
    val complementName: String? = "",
    val name: String,
    val imageUrl: String = "",
    val price: Float,
    val listPrice: Float,
    val availableQuantity: Int = -1,
    val pricePerMeasurementUnit: Double? = 0.0,
    val cartLimit: Int = -1,
    val categoryId: String = "",
    val badges: Badges?,
    val position: Int = -1,
    val skuDataMeasurementUnitUn: String? = "",
    val itemsMeasurementUnit: String? = "",
    val itemsUnitMultiplier: Double? = 1.0,
    val ean: String? = "",
    val displayPpumUnit: String? = null,
    val calculatedPromotions: ArrayList<CalculatedPromotion>?,
    var productCategories: Map<String,String> ?= null,
    @Transient
    var productBarState: ProductBarState = ProductBarState.DefaultProductBarState(-1),
    @Transient
    var quantity: Int = 0,
    @Transient
    var productViewType: ProductViewType? = null,
    var showAlertCard: Boolean = false,
    var forceDisableAddButton: Boolean = false,
    var adapterPosition: Int = 0,
    var brand: String = "",
    var categoryTree: String = "",
    val firstLevelCategoryId: Int? = null,
    val secondLevelCategoryId: Int? = null,
    var itemListName: String = "",
    var itemQuantity: Int = 0,
    var isPersonalize: Boolean = false,
    val images: List<String> = emptyList(),
    var flagNutricional: List<String>? = null,
    var refId: String? = null,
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

    // A key is chosen only when the matching check on the view type passes; otherwise takeIf
    // yields null and the elvis gives OTHER. For example, a CartLimitViewType whose
    // isCartLimitReached() is false gives OTHER, as does a null productViewType.
    val alertCardLaunchedEffectKey: AlertCardKey
        get() = productViewType?.let { productView ->
            when (productView) {
                is ProductViewType.CartLimitViewType -> {
                    AlertCardKey.CART_LIMIT.takeIf { productView.isCartLimitReached() }
                }

                is ProductViewType.AvailableQuantityViewType -> {
                    AlertCardKey.AVAILABLE_QUANTITY.takeIf { productView.isAvailableQuantityAlert() }
                }

                is ProductViewType.ItemQuantityViewType -> {
                    // This branch runs no check, so this view type always yields its key.
                    AlertCardKey.ITEM_QUANTITY_NOT_AVAILABLE
                }

                else -> AlertCardKey.OTHER
            }
        } ?: AlertCardKey.OTHER

    // Takes the same branches as alertCardLaunchedEffectKey but gives no check. A
    // CartLimitViewType whose limit is not reached still returns its count while the key is OTHER.
    val alertCardMessageQuantity: Int
        get() = productViewType?.let { productView ->
            when (productView) {
                is ProductViewType.CartLimitViewType ->
                    productView.cartLimitQuantity()

                is ProductViewType.AvailableQuantityViewType ->
                    productView.availableQuantityCount()

                is ProductViewType.ItemQuantityViewType ->
                    productView.itemQuantityCount()

                else -> -1
            }
        } ?: -1

    // Empty when not personalized, so it can always be put in front of display text.
    val personalizePrefix: String
        get() = if (isPersonalize) "Personalize: " else ""
}
