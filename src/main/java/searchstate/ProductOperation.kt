package searchstate

import com.norvilio.reg.spid35app.search.domain.model.Product

/**
 * A tap on a result card's bar: add one unit of the product to the cart, or take one away.
 */
sealed class ProductOperation {
    data class Add(val product: Product) : ProductOperation()
    data class Remove(val product: Product) : ProductOperation()
}
