/*
 * Rebuilds a Product's display data, either by filling each displayed promotion's ppum text or by
 * applying a new quantity and recomputing the view type and product bar state from it.
 */
package app.cart.event

import android.content.Context

import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarStateReducer

import pricing.PriceFormatter

import productview.PpumFormatter

import java.util.Locale

fun Product.applyPpumPromotions(
    context: Context,
    ppumTextStringRes: Int,
    country: Int
): Product {
    // Reassigns the receiver's list in place and returns the same Product; a promotion without
    // ppum gets empty text.
    displayedPromotions = displayedPromotions.map { promo ->
        val ppumText = promo.ppum?.let {
            // The unit falls back from a non-empty displayPpumUnit to skuDataMeasurementUnitUn
            // uppercased with Locale.ROOT, then to an empty string.
            val unit = displayPpumUnit?.takeIf { it.isNotEmpty() }
                ?: skuDataMeasurementUnitUn?.uppercase(Locale.ROOT)
            val formattedPrice = PriceFormatter()
                .format(it.toFloat(), context.getString(country))
            context.getString(ppumTextStringRes, unit ?: "", formattedPrice)
        } ?: ""

        promo.copy(ppumText = ppumText)
    }
    return this
}

fun Product.updateProductState(
    newQuantity: Int,
    enablePriceDropMaualSignatureCol: Boolean,
    cartLimit: Int,
    isCall2FFlagActive: Boolean
): Product {
    var updatedProduct = copy(quantity = newQuantity)

    with(updatedProduct) {
        // Passes both the product's own limit (this.cartLimit) and the cartLimit parameter that
        // shadows it.
        productViewType = PpumFormatter.resolveViewType(
            quantity,
            // -2 when the first item has no available quantity
            items?.firstOrNull()?.availableQuantity ?: -2,
            this.cartLimit,
            cartLimit,
            enablePriceDropMaualSignatureCol,
            isCall2FFlagActive
        )

        // Bar state comes from the original receiver, while view type and quantity come from the
        // updated copy.
        val newPBState =
            ProductBarStateReducer.applyEvent(
                productBarDataInput = this@updateProductState.productBarState,
                viewType = productViewType,
                quantity = quantity,
                itemsMeasurementUnit = itemsMeasurementUnit ?: "",
                itemsUnitMultiplier = itemsUnitMultiplier ?: 1.0
            )

        // Copies updatedProduct, so the productViewType set above carries over.
        updatedProduct = copy(productBarData = newPBState, quantity = quantity)
    }
    return updatedProduct
}
