package com.norvilio.reg.spid35app.shared

import app.state2.ProductBarExtraData
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.LimitedProductsState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.ManyProductsState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.OneProductState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarStateReducer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import productview.ProductViewType

/**
 * The product bar state steps: which input replaces which state, and which event gives which
 * state.
 */
class ProductBarStateReducerTest {

    private val extras = ProductBarExtraData("kg", 0.5)

    @Test
    fun replacementFollowsTheTypePairs() {
        val default = ProductBarState.DefaultProductBarState(-1)
        val one = OneProductState(1, extras)
        assertSame(one, ProductBarStateReducer.reduceState(default, one))

        // A disabled bar is never left.
        val disabled = ProductBarState.DisabledProductState(-1, extras)
        assertSame(disabled, ProductBarStateReducer.reduceState(disabled, one))

        // Same type: ManyProducts is replaced only when quantity or the add flag changes.
        val many = ManyProductsState(2, extras)
        assertSame(many, ProductBarStateReducer.reduceState(many, ManyProductsState(2, null)))
        val more = ManyProductsState(3, extras)
        assertSame(more, ProductBarStateReducer.reduceState(many, more))

        // OneProduct ignores a new quantity and keeps itself for QuantityNotAvailable.
        assertSame(one, ProductBarStateReducer.reduceState(one, OneProductState(2, extras)))
        assertSame(
            one,
            ProductBarStateReducer.reduceState(one, ProductBarState.QuantityState.QuantityNotAvailableProductState(1, extras))
        )

        // LimitedProducts is replaced by itself only when the alert changes.
        val limited = LimitedProductsState(5, extras, false)
        assertSame(limited, ProductBarStateReducer.reduceState(limited, LimitedProductsState(6, extras, false)))
        val alert = LimitedProductsState(5, extras, true)
        assertSame(alert, ProductBarStateReducer.reduceState(limited, alert))
    }

    @Test
    fun eventsMapToStates() {
        val start = ProductBarState.DefaultProductBarState(-1)
        fun apply(event: ProductViewType?, quantity: Int) =
            ProductBarStateReducer.applyEvent(start, event, quantity, "kg", 0.5)

        assertEquals(OneProductState(1, extras, true), apply(ProductViewType.ProductViewTypeUnavailable(true), 7))
        assertEquals(ProductBarState.NoneProductState(-1, extras), apply(ProductViewType.ProductViewTypeDefault(), 0))
        assertEquals(ManyProductsState(4, extras), apply(ProductViewType.ProductViewTypeDeleting(), 4))
        assertEquals(
            LimitedProductsState(3, extras, true),
            apply(ProductViewType.CartLimitViewType(3, true), 9)
        )
        assertEquals(ProductBarState.DisabledProductState(-1, extras), apply(ProductViewType.ProductViewTypeGrayscale, 1))
        // A quantity of -1 and a null event keep the state.
        assertSame(start, apply(ProductViewType.ProductViewTypeDeleting(), -1))
        assertSame(start, apply(null, 3))
    }
}
