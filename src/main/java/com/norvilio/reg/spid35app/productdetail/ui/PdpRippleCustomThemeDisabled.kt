/*
 * Ripple theme for disabled elements, which takes colour and alpha from the app's disabled ripple
 * colour with a fixed light theme. The suppression allows use of the deprecated RippleTheme
 * interface.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors

internal object PdpRippleCustomThemeDisabled : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        val rippleColor = RippleTheme.defaultRippleColor(AppColors.disabledRippleColor(), lightTheme = true)
        return rippleColor
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // The alpha is chosen from the same disabled colour, so colour and alpha stay matched.
        val rippleAlpha = RippleTheme.defaultRippleAlpha(AppColors.disabledRippleColor(), lightTheme = true)
        return rippleAlpha
    }
}
