package productevents

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * What the product detail screen is told to do once: the product came or could not be found, go
 * to the login or to the cart, share the product.
 */
sealed class ProductDetailUiEvent {
    object ProductNotFound : ProductDetailUiEvent()
    object ProductLoaded : ProductDetailUiEvent()
    object GoToLogin : ProductDetailUiEvent()
    object GoToCart : ProductDetailUiEvent()

    /**
     * Not a data class: each share request is a new event, even for the same product.
     */
    class ShareProduct(val productModel: ProductModel) : ProductDetailUiEvent()
}
