package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp

/**
 * Height that alignByFirstBaseline adds above its element. Null, the default, leaves elements
 * unpadded.
 */
val LocalHeightAlign = compositionLocalOf<Dp?> { null }

/**
 * Texts looked up by key. A key with no text gives the fallback the caller passes.
 */
class Localization(private val texts: Map<Int, String> = emptyMap()) {
    fun get(key: Int, fallback: String): String = texts[key] ?: fallback
}

val LocalLocalization = staticCompositionLocalOf { Localization() }

/**
 * The icon to draw for the current theme. The app has one theme, so it is the icon itself.
 */
fun getCurrentIconTheme(@DrawableRes resIcon: Int): Int = resIcon
