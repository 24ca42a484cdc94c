package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The lambda is created once in this object, so the same instance is reused on each recomposition,
 * while cursorColor() is still read every time the bar composes.
 */
internal object OtpTextFieldSingletons {
    // Barra de 30dp de alto y 2dp de ancho mostrada dentro de AnimatedVisibility del campo OTP.
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier =
                Modifier
                    .height(30.dp)
                    .width(2.dp)
                    .background(color = cursorColor()),
        )
    }
}
