/*
 * Builds the Compose TextStyle values used for the app's text, and every path ends in styleNeue,
 * which sets the HelveticaNeueFonts.helveticaNeueFamily family and keeps font padding on. Weight
 * wrappers choose a FontWeight, size-tier functions (body, S, XS, XXS) pair a text size with its
 * matching line-height helper, and colour presets on top pick a colour from AppColors. Every
 * function is marked @Composable, so each one can only be called during composition. Each call
 * returns a newly built TextStyle.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Base Text Styles with includeFontPadding = true.
 */

@Composable
fun styleNormal(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    // Normal weight is the base for the plain body tiers and the secondary styles; styleMedium and
    // styleBold differ from this function only in the FontWeight they pass on.
    return styleNeue(color, fontSize, lineHeight, FontWeight.Normal)
}

@Composable
fun styleMedium(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    // Medium weight is reached only through the styleMedium presets further down.
    return styleNeue(color, fontSize, lineHeight, FontWeight.Medium)
}

@Composable
fun styleBold(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    // Bold weight feeds every Body Bold tier as well as the title, primary and button styles.
    return styleNeue(color, fontSize, lineHeight, FontWeight.Bold)
}

/**
 * Because every style is built here, a change to the font family or padding takes effect across
 * the whole file at once. With includeFontPadding set to true, Android keeps its extra font
 * padding above and below the glyphs, so a laid-out line can be taller than lineHeight alone.
 */
@Composable
fun styleNeue(
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    fontWeight: FontWeight,
): TextStyle {
    return TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
        lineHeight = lineHeight,
        platformStyle = PlatformTextStyle(
            includeFontPadding = true,
        ),
    )
}

/**
 * Base Body Styles
 */
@Composable
fun styleBodyBase(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    // Body styles pass through this function so that their weight is decided in one place rather
    // than in each size tier.
    return styleNormal(color, fontSize, lineHeight)
}

@Composable
fun styleBodyBoldBase(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    // This is the bold counterpart of styleBodyBase and takes the same arguments, so a bold tier
    // and a normal tier of the same size line up.
    return styleBold(color, fontSize, lineHeight)
}

/**
 * Body Styles
 */
@Composable
fun styleBody(color: Color): TextStyle {
    // The body tier takes its size and line height from bodyTextSize and bodyLineHeight; only the
    // colour can vary.
    return styleBodyBase(color, bodyTextSize(), bodyLineHeight())
}

/**
 * The suppression only silences the unused-declaration warning and has no effect on the style that
 * is returned.
 */
@Suppress("unused")
@Composable
fun styleBodyGrayDarkTypeIII(): TextStyle {
    return styleBody(AppColors.grayDarkTypeIII())
}

/**
 * Body Small Styles
 */
@Composable
fun styleBodyS(color: Color): TextStyle {
    // Every tier calls a size helper and its matching line-height helper together, so one tier's
    // size is never combined with another tier's line height.
    return styleBodyBase(color, bodySTextSize(), bodySLineHeight())
}

@Composable
fun styleBodySWhite(): TextStyle {
    return styleBodyS(AppColors.white())
}

@Composable
fun styleBodySGrayDarkTypeIV(): TextStyle {
    return styleBodyS(AppColors.grayDarkTypeIV())
}

/**
 * Body Extra Small Styles
 */
@Composable
fun styleBodyXS(color: Color): TextStyle {
    // The XS tier follows the same pattern as S, using the Xs size and line-height pair.
    return styleBodyBase(color, bodyXsTextSize(), bodyXsLineHeight())
}

@Composable
fun styleBodyXSWhite(): TextStyle {
    return styleBodyXS(AppColors.white())
}

@Composable
fun styleBodyXSGrayDarkTypeIII(): TextStyle {
    return styleBodyXS(AppColors.grayDarkTypeIII())
}

@Suppress("unused")
@Composable
fun styleBodyXSGrayDarkTypeII(): TextStyle {
    return styleBodyXS(AppColors.grayDarkTypeII())
}

/**
 * Body Extra Extra Small Styles
 */
@Composable
fun styleBodyXXS(color: Color): TextStyle {
    // The XXS tier uses the Xxs pair and is the smallest body tier in this file.
    return styleBodyBase(color, bodyXxsTextSize(), bodyXxsLineHeight())
}

@Composable
fun styleBodyXXSGrayDarkTypeI(): TextStyle {
    return styleBodyXXS(AppColors.grayDarkTypeI())
}

@Composable
fun styleBodyXXSGrayDarkTypeII(): TextStyle {
    return styleBodyXXS(AppColors.grayDarkTypeII())
}

@Composable
fun styleBodyXXSGrayDarkTypeIV(): TextStyle {
    return styleBodyXXS(AppColors.grayDarkTypeIV())
}

/**
 * Body Bold Styles
 */
@Composable
fun styleBodyBold(color: Color): TextStyle {
    // Bold body text uses exactly the same size and line height as styleBody, so switching weight
    // does not shift the layout.
    return styleBodyBoldBase(color, bodyTextSize(), bodyLineHeight())
}

@Composable
fun styleBodyBoldDarkCherry(): TextStyle {
    return styleBodyBold(AppColors.redCherry())
}

@Suppress("unused")
@Composable
fun styleBodyBoldGrayDarkTypeIII(): TextStyle {
    return styleBodyBold(AppColors.grayDarkTypeIII())
}

@Composable
fun styleBodyBoldGrayDarkTypeI(): TextStyle {
    return styleBodyBold(AppColors.grayDarkTypeI())
}

@Composable
fun styleBodyBoldGrayDarkTypeII(): TextStyle {
    return styleBodyBold(AppColors.grayDarkTypeII())
}

/**
 * Body Bold Small Styles
 */
@Composable
fun styleBodyBoldS(color: Color): TextStyle {
    // The bold S tier mirrors styleBodyS apart from its weight.
    return styleBodyBoldBase(color, bodySTextSize(), bodySLineHeight())
}

@Composable
fun styleBodyBoldSWhite(): TextStyle {
    return styleBodyBoldS(AppColors.white())
}

@Composable
fun styleBodyBoldSPrimaryDarkCherry(): TextStyle {
    return styleBodyBoldS(AppColors.redCherry())
}

@Suppress("unused")
@Composable
fun styleBodyBoldSGrayDarkTypeIII(): TextStyle {
    return styleBodyBoldS(AppColors.grayDarkTypeIII())
}

@Composable
fun styleBodyBoldSGrayDarkTypeI(): TextStyle {
    return styleBodyBoldS(AppColors.grayDarkTypeI())
}

/**
 * Body Bold Extra Small Styles
 */
@Composable
fun styleBodyBoldXS(color: Color): TextStyle {
    // The bold XS tier mirrors styleBodyXS apart from its weight.
    return styleBodyBoldBase(color, bodyXsTextSize(), bodyXsLineHeight())
}

@Composable
fun styleBodyBoldXSWhite(): TextStyle {
    return styleBodyBoldXS(AppColors.white())
}

@Composable
fun styleBodyBoldXSGrayDarkTypeIII(): TextStyle {
    return styleBodyBoldXS(AppColors.grayDarkTypeIII())
}

/**
 * Body Bold Extra Extra Small Styles
 */
@Composable
fun styleBodyBoldXXS(color: Color): TextStyle {
    // The bold XXS tier mirrors styleBodyXXS apart from its weight.
    return styleBodyBoldBase(color, bodyXxsTextSize(), bodyXxsLineHeight())
}

@Composable
fun styleBodyBoldXXSWhite(): TextStyle {
    return styleBodyBoldXXS(AppColors.white())
}

@Composable
fun styleBodyBoldXXSGrayDarkTypeI(): TextStyle {
    return styleBodyBoldXXS(AppColors.grayDarkTypeI())
}

@Composable
fun styleNormalWhite(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    // A default argument is evaluated inside composition at each call that leaves it out. For
    // example, styleNormalWhite() gives white Normal text at the S size and line height, while
    // styleNormalWhite(fontSize = x) changes only the size and keeps the S line height.
    return styleNormal(AppColors.white(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleNormalGrayNeutral(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleNormal(AppColors.grayNeutral(), fontSize, lineHeight)
}

@Composable
fun styleNormalGreyMedium(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleNormal(AppColors.greyMedium(), fontSize, lineHeight)
}

@Composable
fun styleNormalGreyLightColdMedium(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleNormal(AppColors.greyMedium(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleMediumAlertErrorV2(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    // Medium weight with an error colour; the size defaults to the S pair, like the other presets
    // here.
    return styleMedium(AppColors.alertErrorV2(), fontSize, lineHeight)
}

@Composable
fun styleMediumGreyMedium(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleMedium(AppColors.greyMedium(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleBoldWhite(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.white(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleBoldDarkGreen(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.darkGreen(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleBoldRedCherry(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.redCherry(), fontSize, lineHeight)
}

@Composable
fun styleBoldRedCheckout(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    // Either argument can be overridden on its own; the one left out falls back to the S value.
    return styleBold(AppColors.redCheckout(), fontSize, lineHeight)
}

@Composable
fun styleBoldGrayDark(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.grayDark(), fontSize, lineHeight)
}

@Composable
fun styleBoldUiGray(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.uiGray(), fontSize, lineHeight)
}

@Composable
fun styleBoldGreyDark(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.grayDark(), fontSize, lineHeight)
}

@Composable
fun styleBoldGreyLightColdMedium(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.greyMedium(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleBoldGreyMedium(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.greyMedium(), fontSize, lineHeight)
}

@Suppress("unused")
@Composable
fun styleBoldBlack(
    fontSize: TextUnit = bodySTextSize(),
    lineHeight: TextUnit = bodySLineHeight(),
): TextStyle {
    return styleBold(AppColors.black(), fontSize, lineHeight)
}

/**
 * Title above a block of content, bold at body size.
 */
@Composable
fun titleTextStyle(color: Color = primaryTextColor()): TextStyle {
    // Because the default colour is read at each call, titleTextStyle() returns the same style as
    // styleBodyBold(primaryTextColor()).
    return styleBold(color, bodyTextSize(), bodyLineHeight())
}

/**
 * Bold text in the primary text colour, at the body S size unless a size is given.
 */
@Composable
fun primaryTextStyle(fontSize: TextUnit = bodySTextSize()): TextStyle {
    // Only the font size can be changed, and the line height always stays at bodySLineHeight, so
    // passing the body size gives body-sized glyphs on S-tier line spacing.
    return styleBold(primaryTextColor(), fontSize, bodySLineHeight())
}

@Composable
fun secondaryTextStyle(color: Color): TextStyle {
    // The weight, size and line height are all fixed here; the caller chooses only the colour.
    return styleNormal(color, bodySTextSize(), bodySLineHeight())
}

/**
 * Bold centred title. BoldTitle passes its own colour, size and line height over it.
 */
@Composable
fun titleDarkCentered(color: Color): TextStyle {
    // copy keeps every field of the bold style and replaces only textAlign. The glyphs use the
    // textH1 size, while the line height stays at the body value.
    return styleBold(color, textH1(), bodyLineHeight()).copy(textAlign = TextAlign.Center)
}

@Composable
fun spidBody1(color: Color): TextStyle {
    // This returns the same style as styleBody(color) and adds nothing of its own.
    return styleBody(color)
}

@Composable
fun spidBodySecondaryStrong(fontSize: TextUnit): TextStyle {
    // The line height is set equal to fontSize, so 16.sp text gets a 16.sp line height and no
    // extra space between lines apart from the font padding.
    return styleBold(AppColors.textColor(), fontSize, fontSize)
}

@Composable
fun spidBodySecondary(fontSize: TextUnit): TextStyle {
    // This is the Normal-weight twin of spidBodySecondaryStrong, with the same colour and the same
    // line height equal to fontSize.
    return styleNormal(AppColors.textColor(), fontSize, fontSize)
}

@Composable
fun spidBodyButton(fontSize: TextUnit): TextStyle {
    // The button text is bold in buttonTextColor, with its line height tied to fontSize in the
    // same way as the spidBodySecondary styles.
    return styleBold(buttonTextColor(), fontSize, fontSize)
}
