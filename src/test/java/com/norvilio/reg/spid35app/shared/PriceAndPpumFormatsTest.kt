/*
 * Checks price formatting by country code, the quantity text of weighed products, the ppum and
 * sale unit texts, and the view type that PpumFormatter.viewTypeFor picks from cart quantity,
 * stock and limit. The tests run under Robolectric because the ppum text is built from a string
 * resource through the application context. A single PriceFormatter is used directly and is also
 * handed to PpumFormatter, so both paths format prices the same way.
 */
package com.norvilio.reg.spid35app.shared

import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pricing.PriceFormatter
import productview.PpumAndSaleUnitViewType
import productview.PpumFormatter
import productview.ProductViewType
import productview.QuantityFormatter

/**
 * Prices by country, the quantity texts of weighed products, the ppum and sale unit, and the view
 * type of the add/remove control.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAndPpumFormatsTest {

    /**
     * This instance is shared by the direct price checks and by the ppum helper below.
     */
    private val formatter = PriceFormatter()

    @Test
    fun pricesFollowTheCountry() {
        // "CL" groups thousands with dots and shows no decimals. "CLP" gives the same result, and
        // 1234567.4 loses its fraction.
        assertEquals("$1.990", formatter.format(1990f, "CL"))
        assertEquals("$1.234.567", formatter.format(1234567.4f, "CLP"))
        // "BR" uses "R$ " and a comma with two decimals. A negative amount puts the minus before
        // the symbol, and null is shown as zero.
        assertEquals("R$ 19,90", formatter.format(19.9f, "BR"))
        assertEquals("-$500", formatter.format(-500f, "CL"))
        assertEquals("$0", formatter.format(null, "CL"))
        assertEquals("BRL", formatter.currencyCode("BR"))
    }

    @Test
    fun weighedQuantitiesCountInKilos() {
        // For kg with the flag set, the quantity is units times the multiplier: 3 × 0.5 gives
        // "1,5" and 4 × 0.5 gives "2", without a trailing ",0".
        assertEquals("1,5", QuantityFormatter.format(3, 0.5, "kg", true))
        assertEquals("2", QuantityFormatter.format(4, 0.5, "kg", true))
        // Without the last argument, the same 3 units and 0.5 give "2" instead of "1,5".
        assertEquals("2", QuantityFormatter.format(3, 0.5, "kg"))
        // For the unit "un" the multiplier is ignored and the count 3 is shown.
        assertEquals("3", QuantityFormatter.format(3, 0.5, "un", true))
    }

    @Test
    fun ppumAndSaleUnitAreShownWhenTheyExist() {
        // The real application context lets R.string.price_per_measurement resolve to its text.
        val context = RuntimeEnvironment.getApplication()
        // Fixes the first argument to "kg", the country to "CL" and the resource. Only price,
        // unit, multiplier and display text vary.
        fun ppum(price: Float, unit: String?, multiplier: Double?, display: String? = null) =
            PpumFormatter.format("kg", unit, multiplier, formatter, price, "CL", context, R.string.price_per_measurement, display)

        // A nonzero price and a kg sale unit with a multiplier give both texts: the price per KG
        // and "0,5 kg".
        assertEquals(
            PpumAndSaleUnitViewType.PpumAndSaleUnit("Precio por KG: $2.990", "0,5 kg"),
            ppum(2990f, "kg", 0.5)
        )
        // The display text "100 g" replaces the measure in the ppum. For the unit "un" no sale
        // unit is shown.
        assertEquals(PpumAndSaleUnitViewType.PpumOnly("Precio por 100 g: $1.000"), ppum(1000f, "un", 1.0, "100 g"))
        // A zero price drops the ppum but keeps the kg sale unit. With "un" and no multiplier as
        // well, everything is hidden.
        assertEquals(PpumAndSaleUnitViewType.SaleUnitOnly("0,25 kg"), ppum(0f, "kg", 0.25))
        assertEquals(PpumAndSaleUnitViewType.PpumHidden, ppum(0f, "un", null))
    }

    @Test
    fun viewTypeFollowsCartAndStock() {
        // Every case here passes true as the last flag.
        fun viewType(quantity: Int, stock: Int, limit: Int, unavailable: Int = -1, pending: Boolean = false) =
            PpumFormatter.viewTypeFor(quantity, stock, limit, unavailable, pending, true)

        // Zero stock gives grayscale even with 2 in the cart. An unavailable count of 1 gives
        // ItemQuantityViewType carrying that 1.
        assertEquals(ProductViewType.ProductViewTypeGrayscale, viewType(2, 0, 10))
        assertEquals(ProductViewType.ItemQuantityViewType(false, 1), viewType(3, 10, 10, unavailable = 1))
        // An empty cart that is pending gives the default type with true.
        assertEquals(ProductViewType.ProductViewTypeDefault(true), viewType(0, 10, 10, pending = true))
        // A quantity equal to the limit (5) gives CartLimitViewType. A quantity equal to a stock
        // of 4, with no limit (-1), gives AvailableQuantityViewType.
        assertEquals(ProductViewType.CartLimitViewType(5, true), viewType(5, 10, 5))
        assertEquals(ProductViewType.AvailableQuantityViewType(4, true), viewType(4, 4, -1))
        // A stock of -1 gives unavailable. A quantity below both stock and limit gives the
        // deleting type.
        assertEquals(ProductViewType.ProductViewTypeUnavailable(false), viewType(1, -1, -1))
        assertEquals(ProductViewType.ProductViewTypeDeleting(false), viewType(2, 10, 10))
    }
}
