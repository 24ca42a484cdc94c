/*
 * Ripple theme for disabled elements whose color and alpha both come from rippleColorDisabled(),
 * passed through Material's default ripple helpers with light-theme rules in every case.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

object RippleCustomThemeDisabled : RippleTheme {
    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(
            contentColor = rippleColorDisabled(),
            lightTheme = true
        )

    @Composable
    override fun rippleAlpha() =
        RippleTheme.defaultRippleAlpha(
            contentColor = rippleColorDisabled(),
            lightTheme = true
        )
}
