/*
 * Attaches fragment state to one product and returns the result of withItemState; it runs for each
 * mapped item, so list visibility and cart refresh repeat per product.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.search.domain.model.Product
import presentation.withItemState

internal fun submitProduct(product: Product, fragment: SearchFragment): Product {
    fragment.setEmptyListVisible(true)
    fragment.refreshCartState()
    val isActive = fragment.getItemPosition(product.itemId)
    // A null similar-items map counts as not in the list.
    val inBuyList = fragment.expiringSimilarItems?.containsKey(product.itemId) ?: false
    // -1 when the item has no cart entry
    val quantity = fragment.expiringCartItems?.get(product.itemId)?.quantity ?: -1
    // True when the deep-link args report not logged in.
    val stockWarning = !fragment.hasDeepLinkArgs().isLoggedIn()
    return product.withItemState(isActive, inBuyList, quantity, stockWarning)
}
