/*
 * Callback contract for product events: operations, whose asItems flag defaults to false, plus
 * product and similar-products clicks.
 */
package app.productlist3

import com.norvilio.reg.spid35app.search.domain.model.Product
import searchstate.ProductOperation

interface ProductOperationListener {
    fun productOperation(operation: ProductOperation, asItems: Boolean = false)
    fun onProductClicked(product: Product, position: Int)
    fun onSimilarProductsClicked(product: Product)
}
