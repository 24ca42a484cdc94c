package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import resources.DrawableRes
import resources.StringRes

/**
 * The app's font family, for texts styled by hand.
 */
val appFontFamily: FontFamily? = HelveticaNeueFonts.helveticaNeueFamily

/**
 * Body text of the checkout screens, in the given colour.
 */
@Composable
fun bodyTextStyle(color: Color = fontGrayDark()): TextStyle =
    styleNormal(color, bodyTextSize(), bodyLineHeight())

/**
 * The text of an action, such as "change", at the end of a summary row.
 */
@Composable
fun actionTextStyle(): TextStyle = styleBold(actionTextColor(), bodySTextSize(), bodySLineHeight())

@Composable
fun smallText(text: String) {
    normalText(text, fontSize = textSmall())
}

@Composable
fun boldText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryTextColor(),
    fontSize: TextUnit = textMedium(),
) {
    Text(text = text, modifier = modifier, style = styleBold(color, fontSize, fontSize * 1.3f))
}

/**
 * An icon of the given size beside its text.
 */
@Composable
fun BasicIconTextRow(
    content: @Composable () -> Unit,
    icon: Int,
    resSizeW: Dp,
    resSizeH: Dp,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.width(resSizeW).height(resSizeH),
            tint = Color.Unspecified,
        )
        SpacerHorizontal(dimen8Dp())
        content()
    }
}

/**
 * An icon beside a title with a subtitle under it, such as a store's street and its detail.
 */
@Composable
fun IconWithTexts(
    title: String,
    subtitle: String,
    icon: Int,
    iconWidth: Dp,
    iconHeight: Dp,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.width(iconWidth).height(iconHeight),
            tint = Color.Unspecified,
        )
        SpacerHorizontal(dimen8Dp())
        Column {
            Text(text = title, style = styleBold(primaryTextColor(), bodySTextSize(), bodySLineHeight()))
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, style = captionTextStyle())
            }
        }
    }
}

@Composable
fun BaseMapTextIcon(
    title: String,
    subtitle: String,
    icon: Int,
    resSizeWIconInfo: Dp,
    resSizeHIconInfo: Dp,
) {
    IconWithTexts(title, subtitle, icon, resSizeWIconInfo, resSizeHIconInfo)
}

/**
 * An address: the icon, the first line and the second one, spaced as given.
 */
@Composable
fun AddressInfo(
    title: String,
    subtitle: String,
    icon: Int,
    verticalSpacing: Dp,
    horizontalSpacing: Dp,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
        SpacerHorizontal(horizontalSpacing)
        Column {
            Text(text = title, style = styleBold(primaryTextColor(), bodySTextSize(), bodySLineHeight()))
            SpacerVertical(verticalSpacing)
            Text(text = subtitle, style = captionTextStyle())
        }
    }
}

/**
 * A title and its value on one line; the total reads bold and larger.
 */
@Composable
fun SummaryInfoValue(title: String, value: String, isTotal: Boolean = false) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = if (isTotal) styleAmount(bodyTextSize()) else bodyTextStyle(),
        )
        Text(text = value, style = if (isTotal) styleAmount(bodyTextSize()) else styleAmount())
    }
}

/**
 * A title and its value on one line; tapping the row calls onClick.
 */
@Composable
fun SummaryInfoValueWithAction(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f), style = styleBold(actionTextColor(), bodySTextSize(), bodySLineHeight()))
        Text(text = value, style = styleAmount())
    }
}

/**
 * A summary row whose whole line is its action: the icon, the title and, at the end, the action.
 */
@Composable
fun summaryInfoRowWithTitleAndAction(
    title: String,
    onEdit: () -> Unit,
    startIcon: @Composable () -> Unit,
    endAction: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = title, style = titleTextStyle())
        SpacerVertical(summaryRowSpacing())
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onEdit),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f)) { startIcon() }
            endAction()
        }
    }
}

/**
 * The best price when paying with the store's card: the card's badge and the discount.
 */
@Composable
fun BestDiscountOption(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.backgroundAlternative(), RoundedCornerShape(dimen8Dp()))
            .padding(dimen8Dp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(DrawableRes.ic_norvilio_card),
            contentDescription = null,
            modifier = Modifier.size(dimen24Dp()),
            tint = Color.Unspecified,
        )
        SpacerHorizontal(dimen8Dp())
        Text(text = stringResource(StringRes.with_norvilio_card), modifier = Modifier.weight(1f), style = captionTextStyle())
        content()
    }
}

/**
 * A dark notice with an icon, such as "delivery time saved".
 */
@Composable
fun DarkAlertMessage(
    message: String,
    modifierContainer: Modifier = Modifier,
    resIcon: Int,
    colorBkg: Color = alertBackground(),
    textStyle: TextStyle = styleNormalWhite(),
) {
    Row(
        modifier = modifierContainer
            .fillMaxWidth()
            .background(colorBkg, RoundedCornerShape(dimen8Dp()))
            .padding(dimen10Dp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(resIcon), contentDescription = null, tint = Color.Unspecified)
        SpacerHorizontal(dimen8Dp())
        Text(text = message, style = textStyle)
    }
}

/**
 * A notice with its icon, such as a schedule without windows.
 */
@Composable
fun AlertMessage(
    text: String,
    modifier: Modifier = Modifier,
    icon: Int,
    color: Color = fontGrayDark(),
    textStyle: TextStyle = styleNormal(color, bodySTextSize(), bodySLineHeight()),
) {
    Row(
        modifier = modifier.border(1.dp, color, RoundedCornerShape(dimen8Dp())).padding(dimen10Dp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
        SpacerHorizontal(dimen8Dp())
        Text(text = text, style = textStyle)
    }
}

/**
 * A small notice with its icon, padded as given.
 */
@Composable
fun IconMessage(
    icon: Int,
    text: String,
    textSize: TextUnit,
    horizontalPadding: Dp,
    verticalPadding: Dp,
) {
    Row(
        modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
        SpacerHorizontal(dimen8Dp())
        Text(text = text, style = styleNormal(fontGrayDark(), textSize, textSize * 1.3f))
    }
}

/**
 * A checkbox drawn with the app's box icons; tapping it calls onClick.
 */
@Composable
fun SpidCheckbox(checked: Boolean, onClick: () -> Unit) {
    CheckTerm(checked) { onClick() }
}

/**
 * A box whose content is clickable through the given modifier.
 */
@Composable
fun iconComposableWithModifier(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier) { content() }
}

/**
 * The main button of a screen, at its bottom, with what goes above it (such as the terms) in
 * topContent.
 */
@Composable
fun BottomButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    topContent: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth(), elevation = dimen10Dp()) {
        Column(
            modifier = Modifier.padding(dimen16Dp()),
            verticalArrangement = Arrangement.spacedBy(dimen8Dp()),
        ) {
            topContent()
            SpidButton(title = text, enabled = enabled, listener = onClick)
        }
    }
}

@Composable
fun ButtonUI(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    BottomButton(text, modifier, enabled, content, onClick)
}
