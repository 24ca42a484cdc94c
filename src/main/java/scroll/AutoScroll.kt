package scroll

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Modifier

/**
 * Slow vertical pan over content taller than its place, such as a tall picture in a pager: scroll
 * goes back to the top and then moves down to the end at speed pixels a frame.
 */
class AutoScrollState(
    internal val scrollState: ScrollState,
    private val speed: Float,
) {
    suspend fun scroll() {
        scrollState.scrollTo(0)
        val distance = scrollState.maxValue
        if (distance > 0) {
            scrollState.animateScrollTo(
                distance,
                tween(durationMillis = (distance / speed * FRAME_MILLIS).toInt(), easing = LinearEasing),
            )
        }
    }

    private companion object {
        const val FRAME_MILLIS = 16
    }
}

@Composable
fun rememberAutoScroll(speed: Float): AutoScrollState {
    val scrollState = rememberScrollState()
    return remember(scrollState, speed) { AutoScrollState(scrollState, speed) }
}

/**
 * Lets the element be panned by the given auto-scroll state.
 */
fun Modifier.autoScroll(state: AutoScrollState): Modifier = verticalScroll(state.scrollState, enabled = false)
