package com.norvilio.reg.spid35app.domain.catalog.model

import app.state2.ProductBarExtraData
import productview.ProductViewType

/**
 * Returns [productBarDataInput] when it should replace [currentState], otherwise keeps [currentState].
 */
fun reduceState(currentState: ProductBarState, productBarDataInput: ProductBarState): ProductBarState {
    // Replacement depends on the pair of types. A DisabledProduct current state, or any type not
    // listed here, falls to else and is always kept, so no input moves the bar out of
    // DisabledProduct. A Default input only replaces a Default state.
    when (currentState) {
        is ProductBarState.Default -> return productBarDataInput
        is ProductBarState.QuantityState.LimitedProducts -> {
            when (productBarDataInput) {
                is ProductBarState.DisabledProduct -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProducts -> return productBarDataInput
                is ProductBarState.QuantityState.OneProduct -> return productBarDataInput
                is ProductBarState.NoneProduct -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProducts -> {
                    // Same-type update happens only when showAlertCard changes. A new quantity or
                    // new extras alone keeps the current state.
                    if (currentState.showAlertCard != productBarDataInput.showAlertCard) return productBarDataInput
                }
                is ProductBarState.QuantityState.QuantityNotAvailableProduct -> {
                    return productBarDataInput
                }
                else -> { }
            }

        }
        is ProductBarState.QuantityState.ManyProducts -> {
            when (productBarDataInput) {
                is ProductBarState.DisabledProduct -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProducts -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProducts -> {
                    // Quantity and forceDisableAddButton are compared, but extras are not.
                    if (currentState.quantity != productBarDataInput.quantity || currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                is ProductBarState.QuantityState.OneProduct -> return productBarDataInput
                is ProductBarState.NoneProduct -> return productBarDataInput
                is ProductBarState.QuantityState.QuantityNotAvailableProduct -> return productBarDataInput
                else -> {}
            }
        }
        is ProductBarState.QuantityState.OneProduct -> {
            // A QuantityNotAvailableProduct input falls to else and keeps OneProduct. The
            // NoneProduct branch below behaves the same way.
            when (productBarDataInput) {
                is ProductBarState.DisabledProduct -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProducts -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProducts -> return productBarDataInput
                is ProductBarState.QuantityState.OneProduct -> {
                    // Quantity is not compared, so going from OneProduct(1) to OneProduct(2) with
                    // the same flag keeps the current state.
                    if (currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                is ProductBarState.NoneProduct -> return productBarDataInput
                else -> {}
            }
        }
        is ProductBarState.NoneProduct -> {
            when (productBarDataInput) {
                is ProductBarState.DisabledProduct -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProducts -> return productBarDataInput
                is ProductBarState.QuantityState.OneProduct -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProducts -> return productBarDataInput
                is ProductBarState.NoneProduct -> {
                    if (currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                else -> {}
            }
        }
        is ProductBarState.QuantityState.QuantityNotAvailableProduct -> {
            when (productBarDataInput) {
                is ProductBarState.DisabledProduct -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProducts -> return productBarDataInput
                is ProductBarState.QuantityState.OneProduct -> return productBarDataInput
                is ProductBarState.NoneProduct -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProducts -> return productBarDataInput
                is ProductBarState.QuantityState.QuantityNotAvailableProduct -> {
                    if (currentState.quantity != productBarDataInput.quantity || currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                else -> {}
            }
        }
        else -> {}
    }
    // This is reached when no branch picked the input, including same-type inputs whose compared
    // fields are equal.
    return currentState
}

/**
 * Maps an event to a candidate state and passes it through reduceState. A null or unlisted event
 * keeps currentState. The quantity parameter is read only for ItemQuantityViewType and
 * ProductViewTypeDeleting; the two limit events use event.quantity. A quantity of -1 skips the
 * reduce.
 */
fun applyEvent(currentState: ProductBarState, event: ProductViewType?, quantity: Int, measurementUnitUn: String, unitMultiplier: Double): ProductBarState {
    // Extras are rebuilt on every call, but reduceState never compares them. A change to
    // measurementUnitUn or unitMultiplier alone therefore never reaches the state.
    val extras = ProductBarExtraData(measurementUnitUn, unitMultiplier)
    return when(event) {
        is ProductViewType.ProductViewTypeUnavailable -> {
            // The quantity is fixed at 1, whatever the quantity argument.
            reduceState(currentState, ProductBarState.QuantityState.OneProduct(1, extras, event.forceDisableAddButton))
        }
        is ProductViewType.ProductViewTypeDefault -> {
            reduceState(currentState, ProductBarState.NoneProduct(-1, extras, event.forceDisableAddButton))
        }
        is ProductViewType.ItemQuantityViewType -> {
            if(quantity != -1) reduceState(currentState, ProductBarState.QuantityState.QuantityNotAvailableProduct(quantity, extras, event.forceDisableAddButton))
            else currentState

        }
        is ProductViewType.ProductViewTypeGrayscale -> {
            // DisabledProduct has no forceDisableAddButton. Once it is the current state,
            // reduceState keeps it for every later event.
            reduceState(currentState, ProductBarState.DisabledProduct(-1, extras))
        }
        is ProductViewType.ProductViewTypeDeleting -> {
            if(quantity != -1) reduceState(currentState, ProductBarState.QuantityState.ManyProducts(quantity, extras, event.forceDisableAddButton))
            else currentState
        }
        is ProductViewType.AvailableQuantityViewType -> {
            if(event.quantity != -1) reduceState(currentState, ProductBarState.QuantityState.LimitedProducts(event.quantity, extras, event.showAlertCard))
            else currentState
        }
        is ProductViewType.CartLimitViewType -> {

            if(event.quantity != -1) reduceState(currentState, ProductBarState.QuantityState.LimitedProducts(event.quantity, extras, event.showAlertCard))
                else currentState

        }
        else ->{
            currentState
        }
    }
}
