package com.norvilio.reg.spid35app.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import app.cart.api.CartFacade
import app.cart.api.ProductFilter
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import i7.CartEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The cart screen's view model, over the cart service: it follows the cart's events and shows its
 * lines and totals ([uiState]), changes quantities, removes lines, clears the cart, and answers
 * the screen's [CartEvent]s; what the screen does once comes through [events].
 */
class CartViewModel @Inject constructor(
    private val cartFacade: CartFacade,
    private val repository: SpidApi
) : ViewModel(), ProductFilter {

    private val state = MutableLiveData<CartUiState>(CartUiState.Loading)
    val uiState: LiveData<CartUiState> = state

    private val eventChannel = Channel<CartUiEvent>(Channel.BUFFERED)
    val events: Flow<CartUiEvent> = eventChannel.receiveAsFlow()

    init {
        cartFacade.setItemFilter(this)
    }

    /**
     * Reads the cart from the cart service; its answer reaches the screen through the cart's
     * events. A cart already shown stays while it loads.
     */
    suspend fun loadCart() {
        if (state.value !is CartUiState.Content) state.value = CartUiState.Loading
        cartFacade.getLatestCart()
    }

    /** Shows the cart as the cart service last answered it. */
    fun refresh() {
        state.value = currentState()
    }

    /** The store that serves the user's address, as the app keeps it. */
    suspend fun addressSeller(): String? = repository.getSeller().data?.code

    fun addUnit(item: CartOrderItemModel) {
        cartFacade.addProduct(item.asProductAddedModel, productId = item.id, itemListName = LIST_NAME)
    }

    /** One unit less; the last one takes the line out of the cart. */
    fun removeUnit(item: CartOrderItemModel) {
        cartFacade.removeProduct(item.asProductAddedModel, productId = item.id, itemListName = LIST_NAME)
    }

    fun removeLine(item: CartOrderItemModel) {
        cartFacade.removeAll(item.asProductAddedModel, item.id, true)
    }

    fun clearCart() {
        cartFacade.clearCart()
    }

    /**
     * The balancer message closes its sheet; a checkout ready opens the checkout when the user
     * asked for it; a cart removed by an order forgets its pending changes; an empty list shows
     * the empty cart once no line is left.
     */
    fun onEvent(event: CartEvent) {
        when (event) {
            CartEvent.BalancerDismissed -> eventChannel.trySend(CartUiEvent.DismissSheet)
            is CartEvent.OnCheckoutSuccess -> if (event.isFromCheckout) {
                viewModelScope.launch {
                    val isPrimeUser = repository.getCurrentUser().data?.isPrimeUser == true
                    eventChannel.send(CartUiEvent.GoToCheckout(event.simulationResponseType, isPrimeUser))
                }
            } else {
                refresh()
            }
            CartEvent.OnRemoveCalled -> cartFacade.resetCart()
            CartEvent.OnCartEmpty -> if (currentState() == CartUiState.Empty) state.value = CartUiState.Empty
        }
    }

    /**
     * Every cart event shows the cart again. A cart that could not be read shows its message
     * (or tells it, over a cart already shown); a failed change is told; a cleared cart is told.
     */
    override fun matches(listenerType: CartListenerType): Boolean {
        when (listenerType) {
            is CartListenerType.Cart.GetError -> {
                if (state.value is CartUiState.Content) {
                    eventChannel.trySend(CartUiEvent.Failed(listenerType.message))
                } else {
                    state.value = CartUiState.Error(listenerType.message)
                }
                return true
            }
            is CartListenerType.Item.AddError -> eventChannel.trySend(CartUiEvent.Failed(listenerType.message))
            is CartListenerType.Item.RemoveError -> eventChannel.trySend(CartUiEvent.Failed(listenerType.message))
            CartListenerType.Cart.Cleared -> eventChannel.trySend(CartUiEvent.Cleared)
            else -> Unit
        }
        refresh()
        return true
    }

    /**
     * The lines whose quantity is not on its way to 0, with the totals of the cart service's last
     * answer; nothing before the cart was read.
     */
    private fun currentState(): CartUiState {
        val cart = cartFacade.getCart() ?: return state.value ?: CartUiState.Loading
        val items = cart.items.orEmpty()
        val lines = items.filter { cartFacade.getQuantityFor(it.id) > 0 }
            .map { CartLine(it, cartFacade.getLocalizedLabel(it.id).orEmpty(), lineTotal(it)) }
        if (lines.isEmpty()) return CartUiState.Empty
        return CartUiState.Content(
            lines,
            totalsOf(items, cartFacade.getTotalAmount()),
            cartFacade.getUnitCount(),
            cartFacade.hasPendingUpdates(),
            cartFacade.getCheckoutEnabled(),
            cartFacade.isPriceUpdated()
        )
    }

    override fun onCleared() {
        cartFacade.removeItemFilter(this)
    }

    companion object {
        /** The list the cart's changes are reported from. */
        const val LIST_NAME = "Cart"

        /** The smallest discount shown; a smaller difference is rounding. */
        private const val MIN_DISCOUNT = 0.01f

        /**
         * What a line costs: its selling price (its price when it has none) for each unit, a unit
         * being unitMultiplier of the product (kilos for a product sold by weight).
         */
        fun lineTotal(item: CartOrderItemModel): Float {
            val price = if (item.sellingPrice > 0f) item.sellingPrice else item.price
            return (price * item.quantity * item.unitMultiplier).toFloat()
        }

        /**
         * The subtotal is the lines' sum; the total is what the cart service asks (after the
         * coupon); the discount is what lies between them.
         */
        fun totalsOf(items: List<CartOrderItemModel>, total: Float): CartTotals {
            val subtotal = items.sumOf { lineTotal(it).toDouble() }.toFloat()
            val discount = (subtotal - total).takeIf { it >= MIN_DISCOUNT } ?: 0f
            return CartTotals(subtotal, discount, total)
        }
    }
}
