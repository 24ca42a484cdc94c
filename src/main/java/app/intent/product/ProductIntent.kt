/*
 * Lists the product-screen actions, from loading and cart changes to adult-dialog answers, as one
 * sealed hierarchy so a when over it can be exhaustive without an else branch. Cases without data
 * are objects, so each send reuses one instance.
 */
package app.intent.product

import android.content.Context
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

sealed class ProductIntent {
    /**
     * Plain class, so equals compares identity, unlike the data-class cases.
     */
    class ProductLoadedIntent(val product: ProductModel) : ProductIntent()
    data class AddToCartUiIntent(val productModel: ProductModel) : ProductIntent()
    data class RemoveFromCartUiIntent(val productModel: ProductModel) : ProductIntent()
    object RefreshCartIntent: ProductIntent()
    object ShowAdultDialogIntent : ProductIntent()
    object ClearCartIntent : ProductIntent()
    object CheckoutIntent : ProductIntent()
    object OpenCartIntent : ProductIntent()
    object ContinueShoppingIntent : ProductIntent()
    object RetryIntent : ProductIntent()
    object DismissIntent : ProductIntent()
    /**
     * Holds a Context, which stays reachable as long as this intent is kept.
     */
    data class GetInitialProductParamsUiIntent(
        val productModel: ProductModel,
        val country: String,
        val context: Context,
        val ppumStringResource: Int
    ) : ProductIntent()

    data class GetProductFromWsUiIntent(
        val sku: String,
        val country: String,
        val context: Context,
        val ppumStringResource: Int
    ) : ProductIntent()

    object ResetProductIntent : ProductIntent()

    data class GetInitialCartValueUiIntent(val isForDeeplink: Boolean) : ProductIntent()

    data class OnIsAdultDialogButtonClickedUiIntent(
        val isAdult: Boolean,
        val productModel: ProductModel,
    ) : ProductIntent()
}
