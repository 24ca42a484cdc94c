package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

//referenciado para crear la animacion
@Composable
fun animateAlignmentAsState(
    targetBias: Float
): State<Alignment> {
    val bias by animateFloatAsState(targetBias)
    // Only the horizontal bias animates, from -1 (start) through 0 (center) to 1 (end). The
    // vertical bias stays 0, so content stays centered vertically.
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

/**
 * The timer ticks every second but ignores the ticks. Only onFinish matters, and it runs once
 * after the duration (3 seconds by default).
 */
fun startCountdown(duration: Long = 3_000, onFinish: () -> Unit) {
    object : CountDownTimer(duration, 1_000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() { onFinish() }
    }.start()
}

@Composable
fun TimeWindowsConstraintLayout(boc: ConstraintLayoutScope.() -> Unit) {
    // The layout always takes the full available width, and the caller's block supplies all
    // constraints.
    ConstraintLayout(modifier = Modifier.fillMaxWidth(), content = boc)
}

@Composable
fun ConstraintLayoutScope.ConstrainTop(
    constrainRef: ConstrainedLayoutReference,
    drawBox: DrawScope.() -> Unit,
    topToTopOf: ConstrainedLayoutReference
) {
    Box(
        modifier = Modifier
            .drawBehind(drawBox)
            .constrainAs(constrainRef) {
                // Aligns with the top of the given reference and spans the parent's full width.
                top.linkTo(topToTopOf.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .fillMaxWidth()
    )
}

@Composable
fun ConstraintLayoutScope.ConstrainLeft(
    start: Dp,
    constrainRef: ConstrainedLayoutReference,
    drawBox: DrawScope.() -> Unit,
    leftToLeftOf: ConstrainedLayoutReference
) {
    // Padding comes before constrainAs, so the start offset is added inside the constrained box
    // rather than shifting the anchor.
    Box(
        modifier = Modifier
            .padding(start = start)
            .drawBehind(drawBox)
            .constrainAs(constrainRef) {
                // Linking both top and bottom to the parent lets fillMaxHeight cover the parent's
                // full height.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                this.start.linkTo(leftToLeftOf.start)
            }
            .fillMaxHeight()
    )
}

@Composable
fun ConstraintLayoutScope.ConstrainTopLeft(
    constrainRef: ConstrainedLayoutReference,
    drawBox: DrawScope.() -> Unit,
    topToTopOf: ConstrainedLayoutReference,
    leftToLeftOf: ConstrainedLayoutReference
) {
    Box(
        modifier = Modifier
            .drawBehind(drawBox)
            .constrainAs(constrainRef) {
                top.linkTo(topToTopOf.top)
                start.linkTo(leftToLeftOf.start)
            }
            .fillMaxHeight()
    )
}


@Composable
fun timeWindowsContent(
    showIcon: Boolean,
    isTheCurrentHubSelected: Boolean,
    title: String,
    time: String,
    @DrawableRes icon: Int
) {
    HeightAlignedRow {
        if (showIcon) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                tint = if (isTheCurrentHubSelected) Color.White else Color.Black
            )
        }
        // The spacers stay even when the icon is hidden, so the text always starts at least 5.dp
        // in.
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            timeWindowsTextContent(isTheCurrentHubSelected, title)
        }
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            timeWindowsTextColorContent(isTheCurrentHubSelected, time)
        }
    }
}

/**
 * Composable interno que verifica si es el hub actual seleccionado poder mostrar el estilo H4 de color blanco
 * de otro lado mostrara el estilo H4 pero color negro
 */
@Composable
fun BoxScope.timeWindowsTextContent(
    isTheCurrentHubSelected: Boolean, // preguntara si es el hub que tiene la barra azul
    title: String
) {
    if (isTheCurrentHubSelected) {
        h4(medium = title, modifier = Modifier.wrapContentWidth())
    } else {
        h4(medium = title, modifier = Modifier.wrapContentWidth(), colorText = Color.Black)
    }
}

/**
 * Composable interno que verifica si es el hub actual seleccionado poder mostrar el estilo h3 de color negro
 * de otro lado mostrara el estilo h3 pero color azul
 */
@Composable
fun BoxScope.timeWindowsTextColorContent(
    isTheCurrentHubSelected: Boolean, // preguntara si es el hub que tiene la barra azul
    title: String
) {
    if (isTheCurrentHubSelected) {
        h3(bold = title, modifier = Modifier.wrapContentWidth(), colorText = Color.Black)
    } else {
        h3(bold = title, modifier = Modifier.wrapContentWidth(), colorText = ColorCenco.azulCenco)
    }
}


@SuppressLint("UnnecessaryComposedModifier")
@Composable
fun Modifier.alignByFirstBaseline(): Modifier {
    // With no height from LocalHeightAlign the modifier is returned unchanged, so nothing outside
    // a provider of that value gets padded.
    val maxFirstBaseline = LocalHeightAlign.current ?: return this

    // The padding sits in an updated state so the layout block reads the current pixel value when
    // it measures, after density or the provided height change.
    val topPadding = rememberUpdatedState(
        with(LocalDensity.current) {
            maxFirstBaseline.value.roundToPx()
        }
    )

    // Adds the provided height as empty space above the child. The layout grows by that many
    // pixels and the child is placed that far down. For example, 8.dp at density 2 gives 16 px, so
    // a 40 px tall child takes 56 px and is drawn at y = 16.
    return this.then(
        Modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(
                    width = placeable.measuredWidth,
                    height = placeable.measuredHeight + topPadding.value
                ) {
                    placeable.placeRelative(x = 0, y = topPadding.value)
                }
            }
    )
}

@Composable
internal fun TimeWindowsAnnotatedTextContent(
    content: AnnotatedString,
    isTheCurrentHubSelected: Boolean,
) {
    if (isTheCurrentHubSelected) {
        h4_Blue(
            medium = content,
            modifier = Modifier.wrapContentWidth(),
        )
    } else {
        h4(
            medium = content,
            modifier = Modifier.wrapContentWidth(),
            colorText = Color.Black
        )
    }
}

@Composable
internal fun TimeWindowsAnnotatedIconContent(
    startSpace: Dp,
    endSpace: Dp,
    @DrawableRes icon: Int,
    showIcon: Boolean,
    isTheCurrentHubSelected: Boolean
) {
    // The icon checks showIcon itself, so it draws nothing when the flag is false, even if a
    // caller does not check it.
    if (showIcon) {
        Image(
            modifier = Modifier.padding(start = startSpace, end = endSpace),
            painter = painterResource(id = icon),
            contentDescription = "icon",
            colorFilter = if (isTheCurrentHubSelected) ColorFilter.tint(color = contentColorFor(
                Color.White)) else ColorFilter.tint(color = contentColorFor(Color.Black))
        )
    }
}

@Composable
fun timeWindowsAnnotatedContent(
    showIcon: Boolean,
    isTheCurrentHubSelected: Boolean,
    text: AnnotatedString,
    @DrawableRes icon: Int,
    startSpace: Dp = dimen16Dp(),
    endSpace: Dp = dimen14Dp()
) {
    HeightAlignedRow {
        if (showIcon) {
            AlignVertically {
                TimeWindowsAnnotatedIconContent(startSpace, endSpace, icon, showIcon, isTheCurrentHubSelected)
            }
        }
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            TimeWindowsAnnotatedTextContent(text, isTheCurrentHubSelected)
        }
    }
}

@Composable
fun AlignCenter(content: @Composable BoxScope.() -> Unit) {
    // The content is centered on both axes by nesting a horizontal center inside a vertical one.
    AlignVertically {
        AlignHorizontally {
            content()
        }
    }
}

@Composable
fun AlignHorizontally(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = content
    )
}
