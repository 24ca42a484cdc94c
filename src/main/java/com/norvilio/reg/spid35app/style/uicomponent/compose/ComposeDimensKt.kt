package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DimenResources

@Composable
fun dimen0DP():Dp =
    dimensionResource(DimenResources.no_margin)

@Composable
fun dimen2DP():Dp =
    dimensionResource(DimenResources.margin_2)

@Composable
fun dimen5DP():Dp =
    dimensionResource(DimenResources.margin_5)

@Composable
fun dimen8DP():Dp =
    dimensionResource(DimenResources.margin_8)

@Composable
fun dimen10DP():Dp =
    dimensionResource(DimenResources.margin_10)

@Composable
fun dimen12DP():Dp =
    dimensionResource(DimenResources.margin_12)

@Composable
fun dimen14DP():Dp =
    dimensionResource(DimenResources.margin_14)

@Composable
fun dimen16DP():Dp =
    dimensionResource(DimenResources.margin_16)

@Composable
fun dimen17DP():Dp =
    dimensionResource(DimenResources.margin_17)

@Composable
fun dimen20DP():Dp =
    dimensionResource(DimenResources.margin_20)

@Composable
fun dimen22DP():Dp =
    dimensionResource(DimenResources.margin_22)

@Composable
fun dimen24DP():Dp =
    dimensionResource(DimenResources.margin_24)

/**
 * Fixed at 27.dp rather than read from a resource, so resource qualifiers never change it.
 */
@Composable
fun dimen27DP():Dp =
    27.dp

@Composable
fun dimen30DP():Dp =
    dimensionResource(DimenResources.margin_30)

@Composable
fun dimen32DP():Dp =
    dimensionResource(DimenResources.margin_32)

@Composable
fun dimen35DP():Dp =
    dimensionResource(DimenResources.margin_35)

@Composable
fun dimen37DP():Dp =
    dimensionResource(DimenResources.margin_37)

@Composable
fun dimen50DP():Dp =
    dimensionResource(DimenResources.margin_50)


@Composable
fun dimen46DP():Dp =
    dimensionResource(DimenResources.margin_46)

@Composable
fun dimen48DP():Dp =
    dimensionResource(DimenResources.margin_48)

@Composable
fun dimen70DP():Dp =
    dimensionResource(DimenResources.margin_70)

@Composable
fun dimen80DP():Dp =
    dimensionResource(DimenResources.margin_80)

/**
 * Reuses the dp number as sp, so a 14dp resource gives 14.sp; the result then scales with the
 * user's font size, which the dp value would not.
 */
@Composable
fun dimensionResourceToSp(resourceId:Int):TextUnit =
    dimensionResource(resourceId).value.sp


@Composable
fun dimen10SP():TextUnit =
    dimensionResource(DimenResources.font_size_body_xxs).value.sp

@Composable
fun dimen12SP():TextUnit =
    dimensionResource(DimenResources.font_size_body_xs).value.sp

/**
 * Fixed at 13.sp rather than read from a resource.
 */
@Composable
fun dimen13SP():TextUnit =
    13.sp

@Composable
fun textMedium():TextUnit =
    dimensionResource(DimenResources.font_size_body_s).value.sp

@Composable
fun textBig():TextUnit =
    dimensionResource(DimenResources.font_size_body).value.sp

@Composable
fun textButton():TextUnit =
    dimensionResource(DimenResources.font_size_title).value.sp

@Composable
fun textBodyL():TextUnit =
    dimensionResource(DimenResources.font_line_space_medium).value.sp


/**
 * Returns a plain Int, not Dp or sp, so the caller picks the unit. Any level outside 0..2,
 * negatives included, gets the largest size, 32.
 */
inline fun accessibilityIconSize(accessibilityLevel:Int):Int {
    return when(accessibilityLevel) {
        0->16
        1->20
        2->24
        else->32
    }
}


@Composable
fun bodyAccessibilityTextSize(accessibilityLevel:Int):TextUnit {
// Levels other than 0, 1 and 2, negatives included, fall back to the level 3 size. Each size is
// read as dp and turned into sp.
return when(accessibilityLevel) {
    0 -> dimensionResource(DimenResources.font_size_accessibility_0).value.sp
    1 -> dimensionResource(DimenResources.font_size_accessibility_1).value.sp
    2 -> dimensionResource(DimenResources.font_size_accessibility_2).value.sp
    else -> dimensionResource(DimenResources.font_size_accessibility_3).value.sp
}
}


@Composable
fun bodyAccessibilityLineHeight(accessibilityLevel:Int):TextUnit {
    // Follows the same level rules as bodyAccessibilityTextSize, so text size and line height stay
    // matched for a given level.
    return when(accessibilityLevel) {
        0 -> dimensionResource(DimenResources.font_line_accessibility_0).value.sp
        1 -> dimensionResource(DimenResources.font_line_accessibility_1).value.sp
        2 -> dimensionResource(DimenResources.font_line_accessibility_2).value.sp
        else -> dimensionResource(DimenResources.font_line_accessibility_3).value.sp
    }
}


@Composable
fun bodyLineHeight():TextUnit =
    dimensionResource(DimenResources.font_line_space_medium).value.sp

@Composable
fun bodySLineHeight():TextUnit =
    dimensionResource(DimenResources.font_line_space_small).value.sp

@Composable
fun bodySTextSize():TextUnit =
    dimensionResource(DimenResources.font_size_body_s).value.sp

@Composable
fun bodyTextSize():TextUnit =
    dimensionResource(DimenResources.font_size_body).value.sp



/**
 * Shares font_line_space_small with bodySLineHeight and bodyXxsLineHeight; changing that resource
 * changes all three.
 */
@Composable
fun bodyXsLineHeight():TextUnit =
    dimensionResource(DimenResources.font_line_space_small).value.sp

@Composable
fun bodyXsTextSize():TextUnit =
    dimensionResource(DimenResources.font_size_body_xs).value.sp

@Composable
fun bodyXxsLineHeight():TextUnit =
    dimensionResource(DimenResources.font_line_space_small).value.sp

@Composable
fun bodyXxsTextSize():TextUnit =
    dimensionResource(DimenResources.font_size_body_xxs).value.sp
