/*
 * Function object that hands each selected ProductModel straight to fragment.onProductSelected,
 * with no filtering.
 */
package com.norvilio.reg.spid35app.cart.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

class OnProductSelectedAction(private val fragment: CartFragment) : (ProductModel) -> Unit {
    override fun invoke(product: ProductModel) {
        fragment.onProductSelected(product)
    }
}
