/*
 * Ripple theme that takes its colour and alpha from the app's ripple colour, always computed as
 * for a light theme. The file-wide suppression lets it implement the deprecated RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors

internal object PdpRippleCustomTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        val rippleColor = RippleTheme.defaultRippleColor(AppColors.rippleColor(), lightTheme = true)
        return rippleColor
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // The library picks the light-theme alpha set from the colour's brightness, so the alpha
        // follows the chosen ripple colour.
        val rippleAlpha = RippleTheme.defaultRippleAlpha(AppColors.rippleColor(), lightTheme = true)
        return rippleAlpha
    }
}
