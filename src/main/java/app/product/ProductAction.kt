/*
 * Closed set of product actions, one carrying a SKU, for exhaustive handling.
 */
package app.product

sealed class ProductAction {
    data class GetProductFromWsAction(val sku : String) : ProductAction()

    object ClearAction : ProductAction()
    object ResetAction : ProductAction()
}
