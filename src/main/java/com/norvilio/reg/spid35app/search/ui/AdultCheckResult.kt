/*
 * Runs validateStock with back navigation on the fragment's deep-link args, and passes its result
 * as isFromDeepLink when adding the product to the cart.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal suspend fun checkAdultResult(fragment: SearchFragment, product: ProductModel) {
    val isAdultProduct = fragment.hasDeepLinkArgs().validateStock(backNavigation = true)
    fragment.addProductToCart(
        isFromDeepLink = isAdultProduct,
        product = product
    )
}
