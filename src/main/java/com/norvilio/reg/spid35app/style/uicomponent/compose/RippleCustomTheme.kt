/*
 * Ripple theme whose color and alpha both come from rippleColor(), run through Material's default
 * ripple helpers with light-theme rules whatever the real app theme is.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

object RippleCustomTheme : RippleTheme {
    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(
            contentColor = rippleColor(),
            lightTheme = true
        )

    @Composable
    override fun rippleAlpha() =
        RippleTheme.defaultRippleAlpha(
            contentColor = rippleColor(),
            lightTheme = true
        )
}
