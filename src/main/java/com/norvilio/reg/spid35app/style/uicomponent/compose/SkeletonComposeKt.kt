/*
 * Builds a shimmer brush for skeleton placeholders: a light gray gradient whose end point slides
 * without stopping, so any shape painted with it shows a moving faint band.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun BrushLoading(): Brush {
    val colors =
        listOf(
            Color.LightGray.copy(alpha = 0.9f),
            Color.LightGray.copy(alpha = 0.3f),
            Color.LightGray.copy(alpha = 0.9f),
        )

    val transition = rememberInfiniteTransition()

    // Runs from 0 to 1000 each second, then restarts at 0. For example, at 500 ms the end is (500,
    // 500), so the gradient runs from (200, 200) to that point and its faint middle sits near
    // (350, 350).
    val translateAnimation =
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec =
                infiniteRepeatable(
                    animation =
                        tween(
                            durationMillis = 1000,
                            easing = LinearEasing,
                        ),
                ),
        )

    return Brush.linearGradient(
        colors = colors,
        start = Offset(200f, 200f),
        end = Offset(translateAnimation.value, translateAnimation.value),
    )
}
