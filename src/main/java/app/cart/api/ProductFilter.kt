package app.cart.api

import com.norvilio.reg.spid35app.cartlib.domain.model.CartEntry

interface ProductFilter {
    /**
     * This tests a single cart entry. setItemFilter and removeItemFilter on CartFacade take
     * instances of this type.
     */
    fun matches(product: CartEntry): Boolean
}
