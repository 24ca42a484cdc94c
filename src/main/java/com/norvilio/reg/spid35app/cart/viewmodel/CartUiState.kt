package com.norvilio.reg.spid35app.cart.viewmodel

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

/**
 * What the cart screen shows: the cart still loading, its lines with their totals, an empty cart,
 * or the message of a cart that could not be read.
 */
sealed class CartUiState {
    object Loading : CartUiState()

    /**
     * The lines of the cart. isCalculating holds while a quantity is on its way to the cart
     * service (the totals are those of its last answer); isPriceUpdated when a price changed since
     * the cart was read before.
     */
    data class Content(
        val lines: List<CartLine>,
        val totals: CartTotals,
        val units: Int,
        val isCalculating: Boolean,
        val isCheckoutEnabled: Boolean,
        val isPriceUpdated: Boolean
    ) : CartUiState()

    object Empty : CartUiState()

    data class Error(val message: String?) : CartUiState()
}

/**
 * One product of the cart: the quantity as the stepper shows it (units, or kilos for a product
 * sold by weight) and what the line costs.
 */
data class CartLine(val item: CartOrderItemModel, val quantityLabel: String, val total: Float)

/**
 * The cart's figures: the lines' sum, the coupon's discount and the total to pay.
 */
data class CartTotals(val subtotal: Float, val discount: Float, val total: Float)

/**
 * What the cart screen does once: open the checkout, finish the clearing of the cart, close the
 * sheet shown, or tell that a change failed.
 */
sealed class CartUiEvent {
    data class GoToCheckout(val simulationResponseType: String, val isPrimeUser: Boolean) : CartUiEvent()

    object Cleared : CartUiEvent()

    object DismissSheet : CartUiEvent()

    data class Failed(val message: String?) : CartUiEvent()
}
