/*
 * Renders ScreenNotification once for each NotificationType value under Robolectric and checks
 * what the type decides: the message's colour and weight, the dp size of the largest icon that has
 * a content description, and the number of clickable close controls. Each of those controls must
 * reach the dismiss callback once. A type in neither set expects the default: not white, bold, a
 * 40 dp icon and one close control.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ScreenNotification
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class ScreenNotificationTest {

    @Test
    fun theTypeDecidesCloseButtonTextStyleAndIconSize() {
        val whiteBold = setOf(
            NotificationType.CONNECTION,
            NotificationType.NO_CONNECTION_DARK,
            NotificationType.CARD_ADD_SUCCESS,
            NotificationType.CARD_ADD_ERROR,
        )
        val withoutClose = setOf(
            NotificationType.CARD_ADD_SUCCESS,
            NotificationType.CARD_ADD_ERROR,
            NotificationType.SMALL_ICON_ERROR,
        )
        for (type in NotificationType.values()) {
            var closed = 0
            val host = ComposeTestHost { ScreenNotification(type, "Aviso", Modifier) { closed++ } }
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the rendered layout, and that layout is
            // where the TextStyle is read from.
            host.textNode("Aviso").config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            val style = layouts.single().layoutInput.style
            // SMALL_ICON_ERROR is white but has normal weight, which is why it is not in
            // whiteBold.
            val white = type in whiteBold || type == NotificationType.SMALL_ICON_ERROR
            assertEquals(type.name, white, style.color == Color.White)
            val weight = if (type == NotificationType.SMALL_ICON_ERROR) FontWeight.Normal else FontWeight.Bold
            assertEquals(type.name, weight, style.fontWeight)

            val density = host.activity.resources.displayMetrics.density
            // Pixels divided by density give dp, e.g. 60 px at density 1.5 rounds to 40.
            val iconSize = host.nodes()
                .filter { it.config.contains(SemanticsProperties.ContentDescription) }
                .maxOf { (it.size.width / density).roundToInt() }
            assertEquals(type.name, if (type == NotificationType.SMALL_ICON_ERROR) 24 else 40, iconSize)

            val close = host.nodes().filter { it.config.contains(SemanticsActions.OnClick) }
            assertEquals(type.name, if (type in withoutClose) 0 else 1, close.size)
            close.forEach { host.click(it) }
            assertEquals(type.name, close.size, closed)
        }
    }
}
