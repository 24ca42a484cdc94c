/*
 * Renders ProductListItemView and a LazyRow through ComposeTestHost. It checks that the card shows
 * the product and calls onAddItem from its add button, and that getVisibleItems and
 * getVisibleFraction measure how much of each row item is on screen, in percent.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productview.ProductViewType

@RunWith(RobolectricTestRunner::class)
class ComposeShowcaseTest {

    @Test
    fun productCardShowsTheProductAndAddsIt() {
        // The constructor takes the required fields. The shown brand, price and view type are set
        // afterwards as mutable properties.
        val product = ProductModel(
            itemId = "10", description = "", name = "Leche entera 1 L", price = 990f, listPrice = 1190f,
            badges = null, calculatedPromotions = null,
        ).apply {
            brand = "Colun"
            displayedPrice = "$990"
            productViewType = ProductViewType.ProductViewTypeDefault(false)
        }
        var added = 0
        val host = ComposeTestHost {
            // Only onAddItem is counted. The other callbacks do nothing.
            ProductListItemView(product, isSelected = false, onAddItem = { added++ }, onDeleteItem = {}, onSimilarProductsClicked = {})
        }
        // containsAll ignores order and any other texts on the card.
        assertTrue(host.texts().containsAll(listOf("Colun", "Leche entera 1 L", "$990")))
        // The button is found by the text of R.string.add, then by its clickable ancestor. click
        // settles afterwards.
        host.click(host.clickable(host.activity.getString(R.string.add)))
        assertEquals(1, added)
    }

    @Test
    fun anItemCountsAsSeenWhenAtLeastTheGivenPercentIsInView() {
        // The state is assigned during composition, which the host's init has already run.
        lateinit var state: LazyListState
        val host = ComposeTestHost {
            state = rememberLazyListState()
            // A 300 wide row of 200 wide items: the first is whole, half of the second shows.
            LazyRow(state = state, modifier = Modifier.width(300.dp)) {
                items(4) { Box(Modifier.width(200.dp).height(10.dp)) }
            }
        }
        // The second item shows 100 of its 200 dp, exactly 50%, so a threshold of 50 counts it and
        // 51 does not.
        assertEquals(listOf(0, 1), state.getVisibleItems(50f).map { it.index })
        assertEquals(listOf(0), state.getVisibleItems(51f).map { it.index })

        // scrollToItem takes its offset in pixels, so 150 dp is converted first.
        val density = host.activity.resources.displayMetrics.density
        // scrollToItem suspends, so it is run blocking. settle then lets the row lay out again
        // before it is read.
        runBlocking { state.scrollToItem(0, (150 * density).toInt()) }
        host.settle()
        // Now a quarter of the first and the whole second show, and the third is cut to a quarter.
        val fractions = state.layoutInfo.visibleItemsInfo.map { state.getVisibleFraction(it).toInt() }
        // Offset 150: item 0 shows 50 of 200 (25%), item 1 all 200, and item 2 the last 50 (25%).
        // toInt drops any fraction.
        assertEquals(listOf(25, 100, 25), fractions)
        assertEquals(listOf(1), state.getVisibleItems(50f).map { it.index })
    }
}
