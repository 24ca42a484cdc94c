/*
 * Renders CartIcon and bottomSheetButton in their own ComposeTestHost activities and checks their
 * semantics. The badge text follows the count, the disabled state follows the inputs, and the
 * measured size is converted from pixels back to dp.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class ComposeKitRenderTest {

    /**
     * Every call starts a separate activity, so hosts do not share content.
     */
    private fun cartIcon(count: Int, onClick: () -> Unit = {}) = ComposeTestHost { CartIcon(count, onClick) }

    @Test
    fun cartIconShowsTheCountUpTo99AndIsDisabledWhenInactive() {
        var clicks = 0
        val inactive = cartIcon(-1) { clicks++ }
        // The disabled node is taken from the host for -1 and checked at the end of the test.
        val icon = inactive.nodes().first { it.config.contains(SemanticsProperties.Disabled) }
        // A count of -1 shows no badge. A count of 0 also shows none, and the icon stays enabled.
        assertEquals(emptyList<String>(), inactive.texts())

        val empty = cartIcon(0) { clicks++ }
        assertEquals(emptyList<String>(), empty.texts())
        assertFalse(empty.nodes().any { it.config.contains(SemanticsProperties.Disabled) })

        // Counts up to 99 appear as written.
        assertEquals(listOf("5"), cartIcon(5).texts())
        assertEquals(listOf("99"), cartIcon(99).texts())
        // Above 99 the badge stays, without a number.
        assertEquals(listOf(""), cartIcon(120).texts())
        assertTrue(icon.config.contains(SemanticsProperties.Disabled))
    }

    @Test
    fun bottomSheetButtonTakesOnlyTheSizesItIsGiven() {
        // The 300 dp box gives full width a known bound to fill.
        fun widthAndHeight(button: @androidx.compose.runtime.Composable () -> Unit): Pair<Int, Int> {
            val host = ComposeTestHost { Box(Modifier.width(300.dp)) { button() } }
            // Sizes come back in pixels. Dividing by density and rounding turns them into whole
            // dp.
            val density = host.activity.resources.displayMetrics.density
            val size = host.clickable("Ok").size
            return (size.width / density).roundToInt() to (size.height / density).roundToInt()
        }
        // Full width fills the 300 dp box, and explicit widths and heights are used as given.
        assertEquals(300 to 48, widthAndHeight { bottomSheetButton("Ok", height = 48.dp, isFullWidth = true) {} })
        assertEquals(120 to 40, widthAndHeight { bottomSheetButton("Ok", height = 40.dp, width = 120.dp) {} })
        assertEquals(120, widthAndHeight { bottomSheetButton("Ok", width = 120.dp) {} }.first)
        // With no size given, the button is narrower than the box.
        assertTrue(widthAndHeight { bottomSheetButton("Ok") {} }.first < 300)
    }

    @Test
    fun bottomSheetButtonWithoutAnEnabledFlagIsDisabled() {
        // Passing null for enabled leaves the button disabled.
        val host = ComposeTestHost { bottomSheetButton("Ok", enabled = null) {} }
        assertTrue(host.clickable("Ok").config.contains(SemanticsProperties.Disabled))
    }
}
