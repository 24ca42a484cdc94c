/*
 * Checks, under Robolectric, which controls the product-list add/remove button turns on for each
 * ProductViewType, by comparing what plpButtonFlags returns with an expected PlpButtonFlags. It
 * then renders PlpAddRemoveButton in a ComposeTestHost and taps its texts to check that each tap
 * reaches the right callback. The flags helper starts every flag at false, so each expectation
 * names only the flags that should be on, and any extra flag the code turns on breaks the
 * equality. The render test records the callbacks in one shared list, so the order of the taps is
 * also checked.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productview.ProductViewType

@RunWith(RobolectricTestRunner::class)
class PlpAddRemoveButtonTest {

    /**
     * The arguments are passed to PlpButtonFlags by position, so reordering these parameters
     * changes which field each name sets.
     */
    private fun flags(
        label: Boolean = false,
        addLabel: Boolean = false,
        stepper: Boolean = false,
        decrease: Boolean = false,
        increase: Boolean = false,
        similar: Boolean = false,
    ) = PlpButtonFlags(label, addLabel, stepper, decrease, increase, similar)

    @Test
    fun eachViewTypeShowsItsControl() {
        assertEquals(flags(addLabel = true), plpButtonFlags(ProductViewType.ProductViewTypeDefault(false)))
        // In Default, a true argument adds label; in Unavailable and Deleting below, true instead
        // takes increase away.
        assertEquals(flags(label = true, addLabel = true), plpButtonFlags(ProductViewType.ProductViewTypeDefault(true)))
        assertEquals(flags(similar = true), plpButtonFlags(ProductViewType.ProductViewTypeGrayscale))
        assertEquals(flags(stepper = true, increase = true), plpButtonFlags(ProductViewType.ProductViewTypeUnavailable(false)))
        assertEquals(flags(stepper = true), plpButtonFlags(ProductViewType.ProductViewTypeUnavailable(true)))
        assertEquals(
            flags(stepper = true, decrease = true, increase = true),
            plpButtonFlags(ProductViewType.ProductViewTypeDeleting(false)),
        )
        assertEquals(flags(stepper = true, decrease = true), plpButtonFlags(ProductViewType.ProductViewTypeDeleting(true)))
        assertEquals(flags(stepper = true, decrease = true), plpButtonFlags(ProductViewType.ProductViewTypeMaximumReached))
    }

    @Test
    fun quantityOneTurnsTheMinusIntoDeleteAndLimitsTurnOffIncrease() {
        // In both ItemQuantityViewType and AvailableQuantityViewType, quantity 1 leaves decrease
        // off, while 2 or 3 turns it on; no AvailableQuantity or CartLimit case expects increase.
        assertEquals(flags(stepper = true, increase = true), plpButtonFlags(ProductViewType.ItemQuantityViewType(false, 1)))
        assertEquals(flags(stepper = true, decrease = true), plpButtonFlags(ProductViewType.ItemQuantityViewType(true, 2)))
        assertEquals(flags(stepper = true), plpButtonFlags(ProductViewType.AvailableQuantityViewType(1)))
        assertEquals(flags(stepper = true, decrease = true), plpButtonFlags(ProductViewType.AvailableQuantityViewType(3)))
        assertEquals(flags(stepper = true, decrease = true), plpButtonFlags(ProductViewType.CartLimitViewType(2)))
    }

    @Test
    fun theAddLabelAddsAndAGrayProductAsksForSimilarOnes() {
        val calls = mutableListOf<String>()
        // Each call composes a new host, so default and gray are separate screens that share only
        // the calls list.
        fun button(type: ProductViewType) = ComposeTestHost {
            PlpAddRemoveButton(type, "1 un", { calls += "add" }, { calls += "delete" }, { calls += "similar" })
        }
        val default = button(ProductViewType.ProductViewTypeDefault(false))
        // The button is found by the text of R.string.add, read through the host's activity, so
        // the test follows the app's string resources.
        default.click(default.clickable(default.activity.getString(R.string.add)))
        val gray = button(ProductViewType.ProductViewTypeGrayscale)
        gray.click(gray.clickable(gray.activity.getString(R.string.similar_products_btn_text)))
        assertEquals(listOf("add", "similar"), calls)
        // A quantity type is expected to show only the text passed in, here "1 un".
        assertEquals(listOf("1 un"), button(ProductViewType.ItemQuantityViewType(false, 1)).texts())
    }
}
