/*
 * Lists what the product detail screen can ask for. It can load the product from a model it
 * already has or by SKU, react to taps (cart, share, add, remove, adult confirmation), and dismiss
 * a banner, a dialog or a consumed event.
 */
package productintents

import android.content.Context
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * What the product detail screen asks of its view model. The view model carries each one out
 * through the ProductIntent it stands for.
 */
sealed class ProductDetailIntent {
    data class SetFromDynamicLink(val isFromDynamicLink: Boolean) : ProductDetailIntent()

    /**
     * As a data class, equality includes the Context, so two loads of the same product from
     * different contexts are not equal.
     */
    data class LoadFromProduct(
        val product: ProductModel,
        val country: String,
        val context: Context,
        val ppumStringResource: Int
    ) : ProductDetailIntent()

    data class LoadFromSku(
        val sku: String,
        val country: String,
        val context: Context,
        val ppumStringResource: Int
    ) : ProductDetailIntent()

    /**
     * An object: every ConsumeEvent is the same instance, equal to every other.
     */
    object ConsumeEvent : ProductDetailIntent()
    object CartClicked : ProductDetailIntent()
    data class RequestShare(val product: ProductModel) : ProductDetailIntent()
    data class AddItem(val product: ProductModel) : ProductDetailIntent()
    data class RemoveItem(val product: ProductModel) : ProductDetailIntent()
    object DismissBanner : ProductDetailIntent()
    object DismissAdultDialog : ProductDetailIntent()
    data class ConfirmAdult(val isAdult: Boolean, val product: ProductModel) : ProductDetailIntent()
    object DismissCartError : ProductDetailIntent()
    object DismissLoginDialog : ProductDetailIntent()
    object DismissCartEmptyDialog : ProductDetailIntent()
}
