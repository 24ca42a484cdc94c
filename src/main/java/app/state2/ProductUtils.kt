/*
 * Extension functions on ProductModel that derive display state: formatted per-unit promotion
 * prices, a discount threshold check, and the view type and product bar state after a quantity
 * change. withFormattedPpum replaces displayedPromotions on the receiver and returns that same
 * object. withProductViewState instead builds and returns copies.
 */
package app.state2

import android.content.Context
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarStateReducer
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import pricing.PriceFormatter
import productview.PpumFormatter

/**
 * Fills the formatted price per unit of measurement (PPUM) of each displayed promotion.
 */
fun ProductModel.withFormattedPpum(
    context: Context,
    formatResId: Int,
    country: Int,
): ProductModel {
    displayedPromotions =
        displayedPromotions.map { promo ->
            val ppumValueString = promo.ppum
            // A promotion without ppum gets an empty displayedPpum, which overwrites any earlier
            // text.
            if (ppumValueString == null) {
                promo.copy(displayedPpum = "")
            } else {
                // A non-numeric ppum makes toFloat throw NumberFormatException, which escapes the
                // whole map and leaves displayedPromotions unchanged.
                val ppumValue = ppumValueString.toFloat()
                // The upper-cased SKU unit is used only when displayPpumUnit is null or empty; if
                // both are missing, the unit slot is formatted as an empty string.
                val measurementUnit =
                    if (displayPpumUnit.isNullOrEmpty()) skuDataMeasurementUnitUn?.uppercase() else displayPpumUnit
                // country is used as a string resource id, and its text is passed to
                // PriceFormatter as the currency.
                val currency = context.getString(country)
                val priceValue = PriceFormatter().format(ppumValue, currency)
                // formatResId must take two arguments: the unit first, then the formatted price.
                val formatted =
                    context.getString(formatResId, measurementUnit ?: "", priceValue)
                        ?: ""
                promo.copy(displayedPpum = formatted)
            }
        }
    return this
}

/**
 * True when the price is below the list price by at least 10% of the list price.
 */
fun ProductModel.hasSignificantDiscount(): Boolean {
    // For listPrice 100.0 and price 90.0, the discount and threshold are both 10.0, so the result
    // is true. Price 90.5 gives false, and any price at or above listPrice gives false.
    val discountAmount = listPrice - price
    val tenPercentThreshold = listPrice * 0.10
    return price < listPrice && discountAmount >= tenPercentThreshold
}

fun ProductModel.withProductViewState(
    lastQuantity: Int,
    isOutOfStock: Boolean,
    maxQuantity: Int,
    isMaxPieceCapped: Boolean,
): ProductModel {
    // Copying first keeps the receiver's quantity intact, while resolveViewType reads the new
    // quantity.
    val updatedProduct = copy(quantity = lastQuantity)
    updatedProduct.productViewType = PpumFormatter.resolveViewType(
        updatedProduct.quantity,
        updatedProduct.availableQuantity,
        updatedProduct.cartLimit,
        maxQuantity,
        isOutOfStock,
        isMaxPieceCapped,
    )

    // This always equals lastQuantity, because nothing after the copy changes quantity.
    val finalQuantity = updatedProduct.quantity
    val finalUnit = updatedProduct.itemsMeasurementUnit.orEmpty()
    // A missing unit becomes an empty string and a missing multiplier becomes 1.0, so the reducer
    // always receives non-null values.
    val finalMultiplier = updatedProduct.itemsUnitMultiplier ?: 1.0

    // productBarState is the state from before this change; the reducer combines it with the newly
    // resolved view type, quantity, unit and multiplier.
    val finalProductBarState = ProductBarStateReducer.applyEvent(
        productBarState,
        updatedProduct.productViewType,
        finalQuantity,
        finalUnit,
        finalMultiplier
    )
    // isOutOfStock and isMaxPieceCapped reach the product through its view type above.
    return updatedProduct.copy(
        productBarState = finalProductBarState,
        quantity = finalQuantity
    )
}
