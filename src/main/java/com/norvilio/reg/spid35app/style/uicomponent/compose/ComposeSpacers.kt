package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The fixed 1dp height means this also adds 1dp of vertical space when placed in a Column.
 */
@Composable
fun SpacerHorizontal(width: Dp, modifier: Modifier = Modifier) = SpidSpacer(width, 1.dp, modifier)

/**
 * Without a height it is the 8dp gap between stacked rows.
 */
@Composable
fun SpacerVertical(height: Dp = dimen8Dp(), modifier: Modifier = Modifier) = SpidSpacer(1.dp, height, modifier)

/**
 * Square gap, so it spaces the same in a Row or Column; SpidSpacer(8.dp) is 8dp by 8dp.
 */
@Composable
fun SpidSpacer(size: Dp) = SpidSpacer(size, size)

@Composable
fun SpidSpacer(width: Dp, height: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.width(width).height(height))
}

// region Common spacers
@Composable
fun Spacer2Dp() {
    Spacer(Modifier.width(dimen2Dp()).height(dimen2Dp()))
}
@Composable
fun Spacer5Dp() {
    Spacer(Modifier.width(dimen5Dp()).height(dimen5Dp()))
}
@Composable
fun Spacer8Dp() {
    Spacer(Modifier.width(dimen8Dp()).height(dimen8Dp()))
}
@Composable
fun Spacer10Dp() {
    Spacer(Modifier.width(dimen10Dp()).height(dimen10Dp()))
}
@Composable
fun Spacer16Dp() {
    Spacer(Modifier.width(dimen16Dp()).height(dimen16Dp()))
}
@Composable
fun Spacer20Dp() {
    Spacer(Modifier.width(dimen20Dp()).height(dimen20Dp()))
}
@Composable
fun Spacer22Dp() {
    Spacer(Modifier.width(dimen22Dp()).height(dimen22Dp()))
}
@Composable
fun Spacer32Dp() {
    Spacer(Modifier.width(dimen32Dp()).height(dimen32Dp()))
}
// endregion

/**
 * Closes a bottom sheet, keeping its last element off the screen edge.
 */
@Composable
fun BottomSpacer() {
    SpacerVertical(dimen24Dp())
}

/**
 * Gap under an error line, before the next field.
 */
@Composable
fun ErrorSpacer() {
    SpacerVertical(dimen8Dp())
}

// region Spacers of the spacing scale, square like the fixed ones above
@Composable
fun SpacerTiny() {
    SpidSpacer(2.dp)
}

@Composable
fun SpacerXSmall() {
    SpidSpacer(4.dp)
}

@Composable
fun SpacerSmall() {
    SpidSpacer(spacingSmall)
}

@Composable
fun SpacerMedium() {
    SpidSpacer(spacingMedium)
}

@Composable
fun SpacerLarge() {
    SpidSpacer(spacingLarge)
}

@Composable
fun SpacerXLarge() {
    SpidSpacer(32.dp)
}

/**
 * Small gap between elements of a row.
 */
@Composable
fun HorizontalSpacerSmall() {
    SpacerHorizontal(spacingSmall)
}

/**
 * Gap between the sections of a long text.
 */
@Composable
fun SectionSpacer() {
    SpacerVertical(spacingLarge)
}

/**
 * Gap between the paragraphs of a section.
 */
@Composable
fun ParagraphSpacer() {
    SpacerVertical(dimen10Dp())
}
// endregion
