/*
 * Callable that asks the fragment to update the item at the product's adapterPosition, read when
 * invoked rather than when constructed.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class ProductPositionAction(
    private val product: ProductModel,
    private val fragment: SearchFragment
) : () -> Unit {

    fun refreshProductPosition() {
        fragment.updateProduct(product.adapterPosition)
    }

    override fun invoke() { refreshProductPosition() }
}
