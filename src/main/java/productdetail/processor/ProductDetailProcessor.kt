package productdetail.processor

import app.api.SpidApi
import app.product.ProductAction
import app.result.ProcessResult
import app.result.ProductFailure
import app.result.ProductSuccess
import javax.inject.Inject
import processor.sellerForDefaultAddress

/**
 * Runs the product detail's actions against the repository: reading a product by its SKU from
 * the catalog of the user's store (looked up as the search does), and the store's delivery
 * promise table.
 */
class ProductDetailProcessor @Inject constructor(
    private val repository: SpidApi
) {
    suspend fun process(action: ProductAction): ProcessResult = when (action) {
        is ProductAction.GetProductFromWsAction -> {
            val seller = repository.sellerForDefaultAddress()?.code.orEmpty()
            val result = repository.fetchProductBySku(seller, action.sku)
            val product = result.data?.products?.firstOrNull()
            when {
                product != null -> ProductSuccess(product)
                // The catalog answered without the product, or said it has none.
                result.data != null || result.code == NOT_FOUND -> ProductFailure
                else -> ProcessResult.Error(result.error)
            }
        }
        // The promise table is the one of the store the user buys from.
        is ProductAction.ClearAction -> repository.getSeller().data?.promises
            ?.let { ProcessResult.PromiseTable.Loaded(it) }
            ?: ProcessResult.Error(null)
        // A reset leaves the table empty.
        is ProductAction.ResetAction -> ProcessResult.PromiseTable.Loaded(emptyList())
    }

    private companion object {
        const val NOT_FOUND = 404
    }
}
