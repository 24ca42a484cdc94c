package app.cart.api

import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType

interface ProductFilter {
    /**
     * Receives each cart event while registered with CartFacade.setItemFilter; removeItemFilter
     * stops it. The answer tells whether the event was handled.
     */
    fun matches(listenerType: CartListenerType): Boolean
}
