/*
 * Composable helpers that turn dimension resources from DimenResources into Compose Dp and
 * TextUnit values, so screens take spacing, icon and font sizes from one place. Most call
 * dimensionResource, which reads the current resources during composition, so they can only be
 * called from composable code. A few return fixed literals instead. Text sizes take the resource's
 * bare number and wrap it again as sp. The accessibility helpers map levels 0, 1 and 2 to their
 * own values and send every other level to the last branch.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DimenResources

@Composable
fun dimen0Dp():Dp =
    dimensionResource(DimenResources.no_margin)

@Composable
fun dimen2Dp():Dp =
    dimensionResource(DimenResources.margin_2)

@Composable
fun dimen5Dp():Dp =
    dimensionResource(DimenResources.margin_5)

@Composable
fun dimen8Dp():Dp =
    dimensionResource(DimenResources.margin_8)

@Composable
fun dimen10Dp():Dp =
    dimensionResource(DimenResources.margin_10)

@Composable
fun dimen12Dp():Dp =
    dimensionResource(DimenResources.margin_12)

@Composable
fun dimen14Dp():Dp =
    dimensionResource(DimenResources.margin_14)

@Composable
fun dimen16Dp():Dp =
    dimensionResource(DimenResources.margin_16)

@Composable
fun dimen17Dp():Dp =
    dimensionResource(DimenResources.margin_17)

@Composable
fun dimen20Dp():Dp =
    dimensionResource(DimenResources.margin_20)

@Composable
fun dimen22Dp():Dp =
    dimensionResource(DimenResources.margin_22)

@Composable
fun dimen24Dp():Dp =
    dimensionResource(DimenResources.margin_24)

/**
 * Unlike its neighbours this is a literal 27.dp, so no resource qualifier can change it.
 */
@Composable
fun dimen27Dp():Dp =
    27.dp

@Composable
fun dimen30Dp():Dp =
    dimensionResource(DimenResources.margin_30)

@Composable
fun dimen32Dp():Dp =
    dimensionResource(DimenResources.margin_32)

@Composable
fun dimen35Dp():Dp =
    dimensionResource(DimenResources.margin_35)

@Composable
fun dimen37Dp():Dp =
    dimensionResource(DimenResources.margin_37)

@Composable
fun dimen50Dp():Dp =
    dimensionResource(DimenResources.margin_50)


@Composable
fun dimen46Dp():Dp =
    dimensionResource(DimenResources.margin_46)

@Composable
fun dimen48Dp():Dp =
    dimensionResource(DimenResources.margin_48)

@Composable
fun dimen70Dp():Dp =
    dimensionResource(DimenResources.margin_70)

@Composable
fun dimen80Dp():Dp =
    dimensionResource(DimenResources.margin_80)

/**
 * Reads the resource in dp, keeps only the number and returns it as sp. A 14dp resource gives
 * 14.sp, which, unlike the dp value, also grows with the user's font scale.
 */
@Composable
fun dimensionResourceToSp(id:Int):TextUnit =
    dimensionResource(id).value.sp


@Composable
fun dimen10Sp():TextUnit =
    dimensionResource(DimenResources.font_size_body_xxs).value.sp

@Composable
fun dimen12Sp():TextUnit =
    dimensionResource(DimenResources.font_size_body_xs).value.sp

/**
 * A fixed literal, not read from resources.
 */
@Composable
fun dimen13Sp():TextUnit =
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

/**
 * Reads a line-spacing resource, not a font-size one, so it always equals bodyLineHeight.
 */
@Composable
fun textBodyL():TextUnit =
    dimensionResource(DimenResources.font_line_space_medium).value.sp


/**
 * Not composable, so it also works outside composition. It returns a bare Int that callers must
 * turn into dp themselves. Level 1 gives 20, and any level above 2 or below 0, such as 5 or -1,
 * gives 32, the largest of the four.
 */
inline fun accessibilityIconSize(accessibilityLevel:Int):Int {
    return when(accessibilityLevel) {
        0->16
        1->20
        2->24
        else->32
    }
}


/**
 * Level 2 reads font_size_accessibility_2. Any unmatched level, negative ones included, reads
 * font_size_accessibility_3.
 */
@Composable
fun bodyAccessibilityTextSize(accessibilityLevel:Int):TextUnit {
return when(accessibilityLevel) {
    0 -> dimensionResource(DimenResources.font_size_accessibility_0).value.sp
    1 -> dimensionResource(DimenResources.font_size_accessibility_1).value.sp
    2 -> dimensionResource(DimenResources.font_size_accessibility_2).value.sp
    else -> dimensionResource(DimenResources.font_size_accessibility_3).value.sp
}
}


/**
 * Uses the same level mapping as bodyAccessibilityTextSize, so passing one level to both keeps
 * text size and line height matched.
 */
@Composable
fun bodyAccessibilityLineHeight(accessibilityLevel:Int):TextUnit {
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
 * Shares font_line_space_small with bodySLineHeight and bodyXxsLineHeight, so these three body
 * styles always have the same line height.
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

/**
 * Reads the same margin_24 resource as iconSize and dimen24Dp, so changing that resource resizes
 * all three.
 */
@Composable
fun defaultIconSize():Dp =
    dimensionResource(DimenResources.margin_24)

@Composable
fun defaultIconSpacing():Dp =
    dimensionResource(DimenResources.margin_8)

@Composable
fun iconSize():Dp =
    dimensionResource(DimenResources.margin_24)

/**
 * Fixed at 1.dp, the hairline of field and menu borders.
 */
@Composable
fun borderWidth():Dp =
    1.dp

/**
 * Reuses margin_8, the same value as defaultIconSpacing and dimen8Dp.
 */
@Composable
fun defaultBorderRadius():Dp =
    dimensionResource(DimenResources.margin_8)

@Composable
fun horizontalMargin():Dp =
    dimensionResource(DimenResources.margin_16)

@Composable
fun horizontalPadding():Dp =
    dimensionResource(DimenResources.margin_16)

@Composable
fun bottomPadding():Dp =
    dimensionResource(DimenResources.margin_16)

@Composable
fun smallButtonCornerRadius():Dp =
    dimensionResource(DimenResources.margin_20)

@Composable
fun smallButtonHorizontalPadding():Dp =
    dimensionResource(DimenResources.margin_16)

/**
 * Reads the same resource as bodyXsTextSize and dimen12Sp.
 */
@Composable
fun textSmall():TextUnit =
    dimensionResource(DimenResources.font_size_body_xs).value.sp

/**
 * Reads font_size_title, the same resource as textButton, so headings and button labels change
 * size together.
 */
@Composable
fun textH1():TextUnit =
    dimensionResource(DimenResources.font_size_title).value.sp

/**
 * Reads the same resource as bodyXxsTextSize and dimen10Sp.
 */
@Composable
fun errorTextSize():TextUnit =
    dimensionResource(DimenResources.font_size_body_xxs).value.sp

@Composable
fun fontSizeLabelMd():TextUnit =
    dimensionResource(DimenResources.font_size_body_s).value.sp

/**
 * The body text size as a plain number, for callers that add the unit themselves with .sp.
 */
@Composable
fun ResponsiveTextSize():Float =
    bodyTextSize().value

/**
 * The space above a sheet's main button, inside its 48dp height.
 */
val buttonTopPadding: Dp = 8.dp
