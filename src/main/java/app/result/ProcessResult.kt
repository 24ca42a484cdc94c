package app.result

import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

/**
 * What the product detail processor answers to an action: the product read by its SKU, no such
 * product, the store's promise table, or a failed call.
 */
sealed class ProcessResult {
    /**
     * The store's delivery promises, by units in the cart.
     */
    sealed class PromiseTable : ProcessResult() {
        data class Loaded(val promises: List<Promise>) : PromiseTable()
    }

    /**
     * The call could not be made or the service refused it.
     */
    data class Error(val error: Throwable?) : ProcessResult()
}

/**
 * The catalog found the product.
 */
data class ProductSuccess(val product: ProductResponse) : ProcessResult()

/**
 * The catalog has no product with that SKU.
 */
object ProductFailure : ProcessResult()
