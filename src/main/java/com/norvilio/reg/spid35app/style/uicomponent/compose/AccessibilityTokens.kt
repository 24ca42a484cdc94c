package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Small gap between an accessibility tile and its caption, or between a title and its icons.
 */
@Composable
fun HorizontalSpacer() {
    SpidSpacer(dimen5Dp())
}

/**
 * Gap between the rows of the accessibility panel and sheet.
 */
@Composable
fun VerticalSpacer() {
    SpacerVertical(dimen10Dp())
}

/**
 * Tint of an accessibility action that can't be used now (the font size at its limit).
 */
@Composable
fun iconTintColor(): Color = disabledColor()

/**
 * Background of the accessibility information sheet, the same in both contrasts.
 */
@Composable
fun modalBackgroundColor(): Color = popUpBackgroundColor()
