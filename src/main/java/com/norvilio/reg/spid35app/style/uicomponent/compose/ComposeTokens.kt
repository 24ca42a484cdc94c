package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DimenResources

// region Spacing scale
/**
 * Spacing scale of the checkout and payment screens. The values are fixed, so they can be read
 * outside composition.
 */
val spacingSmall: Dp = 8.dp

val spacingMedium: Dp = 16.dp

val spacingLarge: Dp = 24.dp

@Composable
fun spacingXSmall(): Dp = dimensionResource(DimenResources.margin_4)

@Composable
fun screenHorizontalPadding(): Dp = dimensionResource(DimenResources.margin_16)

@Composable
fun summaryRowSpacing(): Dp = dimensionResource(DimenResources.margin_8)

@Composable
fun separatorSpacing(): Dp = dimensionResource(DimenResources.margin_16)

@Composable
fun separatorThickness(): Dp = 1.dp

@Composable
fun contentPadding(): Dp = dimensionResource(DimenResources.margin_16)

@Composable
fun contentTopPadding(): Dp = dimensionResource(DimenResources.margin_24)

@Composable
fun smallCornerRadius(): Dp = dimensionResource(DimenResources.margin_4)

@Composable
fun modalCornerRadius(): Dp = dimensionResource(DimenResources.margin_20)
// endregion

// region Fixed sizes of the delivery sheet
val sheetTopPadding: Dp = 24.dp

val headerHeight: Dp = 56.dp

val closeButtonHeight: Dp = 24.dp

val closeButtonWidth: Dp = 24.dp

/**
 * Height of the day and time cards of the delivery window picker; the day cards are cardWidth
 * wide.
 */
val cardHeight: Dp = 64.dp

val cardWidth: Dp = 72.dp

val cardEndSpacing: Dp = 24.dp

val textSizeRegular: TextUnit = 14.sp
// endregion

// region Icon sizes
@Composable
fun deliveryTypeIconSize(): Dp = dimensionResource(DimenResources.margin_24)

@Composable
fun deliveryWindowIconSize(): Dp = dimensionResource(DimenResources.margin_24)

@Composable
fun pickupPersonIconSize(): Dp = dimensionResource(DimenResources.margin_24)

@Composable
fun cashIconSize(): Dp = dimensionResource(DimenResources.margin_32)

@Composable
fun closeIconSize(): Dp = dimensionResource(DimenResources.margin_24)

@Composable
fun moduleIconSize(): Dp = dimensionResource(DimenResources.margin_24)

@Composable
fun itemIconBoxSize(): Dp = dimensionResource(DimenResources.margin_48)

@Composable
fun itemIconPadding(): Dp = dimensionResource(DimenResources.margin_12)

@Composable
fun contrastIconPadding(): Dp = dimensionResource(DimenResources.margin_10)
// endregion

// region Text sizes
@Composable
fun textSizeSmall(): TextUnit = bodyXsTextSize()

@Composable
fun textSizeMedium(): TextUnit = bodySTextSize()
// endregion

// region Colours
val selectedColor: Color = AppColors.CherryRed

val errorColor: Color = GeneralError

val dividerColor: Color = Color(0xFFE0E0E0)

val deleteIconColor: Color = GeneralError

@Composable
fun errorTextColor(): Color = GeneralError

@Composable
fun disabledColor(): Color = AppColors.uiGray()

/**
 * Background of the out-of-stock flag, under white text.
 */
@Composable
fun outOfStockBackgroundColor(): Color = AppColors.grayDarkTypeIV()
// endregion

// region Text styles
@Composable
fun captionTextStyle(fontSize: TextUnit = bodyXsTextSize()): TextStyle =
    styleNormal(AppColors.grayDarkTypeIV(), fontSize, bodyXsLineHeight())

@Composable
fun headerTextStyle(color: Color): TextStyle =
    styleBold(color, bodyTextSize(), bodyLineHeight())

@Composable
fun itemCaptionTextStyle(color: Color): TextStyle =
    styleNormal(color, bodyXsTextSize(), bodyXsLineHeight())

@Composable
fun alertTextStyle(): TextStyle =
    styleMedium(GeneralError, bodySTextSize(), bodySLineHeight())

@Composable
fun alertCardTextStyle(): TextStyle =
    styleNormal(Color.White, bodyXsTextSize(), bodyXsLineHeight())

/**
 * Amounts of the checkout summary: bold, at the body S size unless a size is given.
 */
@Composable
fun styleAmount(fontSize: TextUnit = bodySTextSize()): TextStyle =
    styleBold(AppColors.grayDarkTypeI(), fontSize, bodySLineHeight())

@Composable
fun productNameTextStyle(): TextStyle =
    styleMedium(AppColors.grayDarkTypeII(), bodyTextSize(), bodyLineHeight())

@Composable
fun subtitleTextStyle(fontSize: TextUnit = bodySTextSize()): TextStyle =
    styleBold(AppColors.grayDarkTypeI(), fontSize, bodyLineHeight())

@Composable
fun oldPriceTextStyle(fontSize: TextUnit = bodyXsTextSize()): TextStyle =
    styleNormal(AppColors.grayDarkTypeIV(), fontSize, bodyXsLineHeight())

@Composable
fun ppumTextStyle(): TextStyle =
    styleNormal(AppColors.grayDarkTypeIV(), bodyXxsTextSize(), bodyXxsLineHeight())

@Composable
fun saleUnitTextStyle(): TextStyle =
    styleBold(AppColors.grayDarkTypeI(), bodyXxsTextSize(), bodyXxsLineHeight())

@Composable
fun promotionPriceTextStyle(): TextStyle =
    styleBold(AppColors.grayDarkTypeIII(), bodySTextSize(), bodySLineHeight())

@Composable
fun promotionPpumTextStyle(): TextStyle =
    styleNormal(AppColors.grayDarkTypeI(), bodyXxsTextSize(), bodyXxsLineHeight())

/**
 * Text of the offer and out-of-stock tags: white on the tag colour.
 */
@Composable
fun offerTextStyle(fontSize: TextUnit = bodyXsTextSize()): TextStyle =
    styleBold(Color.White, fontSize, fontSize)

/**
 * Text of a highlighted offer tag, dark on the yellow highlight.
 */
@Composable
fun highlightedOfferTextStyle(fontSize: TextUnit = bodyXsTextSize()): TextStyle =
    styleBold(AppColors.grayDarkTypeI(), fontSize, fontSize)

@Composable
fun imageCounterTextStyle(): TextStyle =
    styleNormal(AppColors.grayDarkTypeII(), bodyXsTextSize(), bodyXsLineHeight())
        .copy(fontWeight = FontWeight.Medium)
// endregion
