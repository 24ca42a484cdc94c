/*
 * Turns a ProductViewType event into a candidate ProductBarState and lets reduceState decide
 * whether that candidate replaces the current state. applyEvent builds the extra data from the
 * measurement unit and multiplier, then maps each handled event type to one state variant. It
 * returns currentState unchanged for null or unhandled events, and for a quantity of -1.
 * reduceState works as a transition table keyed first on the current type and then on the input
 * type. It returns the input on most type changes, and for the same type only when a compared
 * field differs. The object exposes both functions under one name by delegating to them.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import app.state2.ProductBarExtraData
import productview.ProductViewType

/**
 * Returns [productBarDataInput] when it should replace [currentState], otherwise keeps [currentState].
 */
fun reduceState(currentState: ProductBarState, productBarDataInput: ProductBarState): ProductBarState {
    // Replacement depends on the pair of types. A DisabledProductState current state, or any type not
    // listed here, falls to else and is always kept, so no input moves the bar out of
    // DisabledProductState. A Default input only replaces a Default state.
    when (currentState) {
        is ProductBarState.DefaultProductBarState -> return productBarDataInput
        is ProductBarState.QuantityState.LimitedProductsState -> {
            // For a Limited current state, every listed input type except LimitedProductsState
            // replaces it outright.
            when (productBarDataInput) {
                is ProductBarState.DisabledProductState -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.OneProductState -> return productBarDataInput
                is ProductBarState.NoneProductState -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProductsState -> {
                    // Only the alert flag is compared. LimitedProductsState(5, flag false)
                    // followed by LimitedProductsState(3, flag false) keeps quantity 5.
                    if (currentState.showAlertCard != productBarDataInput.showAlertCard) return productBarDataInput
                }
                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                    return productBarDataInput
                }
                else -> { }
            }

        }
        is ProductBarState.QuantityState.ManyProductsState -> {
            // For a Many current state, every other listed type replaces it, while a Many input is
            // checked field by field.
            when (productBarDataInput) {
                is ProductBarState.DisabledProductState -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProductsState -> {
                    // Quantity and flag are both compared. ManyProductsState(3, false) followed by
                    // ManyProductsState(4, false) replaces the state, while an identical pair
                    // keeps the current instance.
                    if (currentState.quantity != productBarDataInput.quantity || currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                is ProductBarState.QuantityState.OneProductState -> return productBarDataInput
                is ProductBarState.NoneProductState -> return productBarDataInput
                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> return productBarDataInput
                else -> {}
            }
        }
        is ProductBarState.QuantityState.OneProductState -> {
            // A QuantityNotAvailableProductState input falls to else and keeps OneProductState. The
            // NoneProductState branch below behaves the same way.
            when (productBarDataInput) {
                is ProductBarState.DisabledProductState -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.OneProductState -> {
                    // Quantity is not compared, so going from OneProductState(1) to OneProductState(2) with
                    // the same flag keeps the current state.
                    if (currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                is ProductBarState.NoneProductState -> return productBarDataInput
                else -> {}
            }
        }
        is ProductBarState.NoneProductState -> {
            when (productBarDataInput) {
                is ProductBarState.DisabledProductState -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.OneProductState -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProductsState -> return productBarDataInput
                is ProductBarState.NoneProductState -> {
                    // Quantity is not compared here. applyEvent always builds NoneProductState
                    // with -1, so only the flag can differ.
                    if (currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                else -> {}
            }
        }
        is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
            // For a QuantityNotAvailable current state, every listed type other than itself
            // replaces it.
            when (productBarDataInput) {
                is ProductBarState.DisabledProductState -> return productBarDataInput
                is ProductBarState.QuantityState.ManyProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.OneProductState -> return productBarDataInput
                is ProductBarState.NoneProductState -> return productBarDataInput
                is ProductBarState.QuantityState.LimitedProductsState -> return productBarDataInput
                is ProductBarState.QuantityState.QuantityNotAvailableProductState -> {
                    // Same rule as ManyProductsState: a change in either quantity or flag replaces
                    // the state.
                    if (currentState.quantity != productBarDataInput.quantity || currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton)
                        return productBarDataInput
                }
                else -> {}
            }
        }
        else -> {}
    }
    // This is reached when no branch returned, and it gives back the same currentState reference.
    // extraDataProductBar is compared nowhere, so a new measurement unit or multiplier alone never
    // reaches the state.
    return currentState
}

/**
 * Only ItemQuantityViewType and ProductViewTypeDeleting read the quantity parameter.
 * AvailableQuantityViewType and CartLimitViewType read event.quantity instead. In both cases -1
 * skips reduction. For example, a Deleting event with quantity 3 reduces toward
 * ManyProductsState(3, extras, flag).
 */
fun applyEvent(currentState: ProductBarState, event: ProductViewType?, quantity: Int, measurementUnitUn: String, unitMultiplier: Double): ProductBarState {
    // These extras are built on every call, even when the state ends up kept.
    val extras = ProductBarExtraData(measurementUnitUn, unitMultiplier)
    return when(event) {
        is ProductViewType.ProductViewTypeUnavailable -> {
            // The quantity is fixed at 1 whatever the quantity parameter holds, and
            // OneProductState comparisons ignore quantity anyway.
            reduceState(currentState, ProductBarState.QuantityState.OneProductState(1, extras, event.forceDisableAddButton))
        }
        is ProductViewType.ProductViewTypeDefault -> {
            // The quantity is always -1 here, so reduceState can only react to the type or to the
            // flag.
            reduceState(currentState, ProductBarState.NoneProductState(-1, extras, event.forceDisableAddButton))
        }
        is ProductViewType.ItemQuantityViewType -> {
            // With quantity -1 the reducer is never called and currentState comes back unchanged.
            if(quantity != -1) reduceState(currentState, ProductBarState.QuantityState.QuantityNotAvailableProductState(quantity, extras, event.forceDisableAddButton))
            else currentState

        }
        is ProductViewType.ProductViewTypeGrayscale -> {
            // DisabledProductState has no forceDisableAddButton. Once it is the current state,
            // reduceState keeps it for every later event.
            reduceState(currentState, ProductBarState.DisabledProductState(-1, extras))
        }
        is ProductViewType.ProductViewTypeDeleting -> {
            if(quantity != -1) reduceState(currentState, ProductBarState.QuantityState.ManyProductsState(quantity, extras, event.forceDisableAddButton))
            else currentState
        }
        is ProductViewType.AvailableQuantityViewType -> {
            // AvailableQuantityViewType and CartLimitViewType build identical LimitedProductsState
            // candidates from the event's own quantity and alert flag.
            if(event.quantity != -1) reduceState(currentState, ProductBarState.QuantityState.LimitedProductsState(event.quantity, extras, event.showAlertCard))
            else currentState
        }
        is ProductViewType.CartLimitViewType -> {

            if(event.quantity != -1) reduceState(currentState, ProductBarState.QuantityState.LimitedProductsState(event.quantity, extras, event.showAlertCard))
                else currentState

        }
        else ->{
            // A null event or any unhandled event type leaves the state untouched.
            currentState
        }
    }
}

/**
 * The reducer as callers reach it, ProductBarStateReducer.applyEvent(...).
 */
object ProductBarStateReducer {
    /**
     * The fully qualified names are required. Inside the object, an unqualified reduceState or
     * applyEvent call would resolve to the member itself and recurse without end.
     */
    fun reduceState(currentState: ProductBarState, productBarDataInput: ProductBarState): ProductBarState =
        com.norvilio.reg.spid35app.domain.catalog.model.reduceState(currentState, productBarDataInput)

    fun applyEvent(currentState: ProductBarState, event: ProductViewType?, quantity: Int, measurementUnitUn: String, unitMultiplier: Double): ProductBarState =
        com.norvilio.reg.spid35app.domain.catalog.model.applyEvent(currentState, event, quantity, measurementUnitUn, unitMultiplier)
}
