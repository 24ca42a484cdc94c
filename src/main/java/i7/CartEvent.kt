package i7

/**
 * What the cart screen tells its view model (CartViewModel.onEvent): the balancer message was
 * closed, the cart is ready for checkout (with the delivery simulation's result, and whether the
 * user asked for the checkout), the cart was removed by an order, or the list ran empty.
 */
sealed class CartEvent {
    object BalancerDismissed : CartEvent()

    data class OnCheckoutSuccess(val simulationResponseType: String, val isFromCheckout: Boolean) : CartEvent()

    object OnRemoveCalled : CartEvent()

    object OnCartEmpty : CartEvent()
}
