/*
 * Builds the app's styled Compose controls: several material buttons, a bottom checkout panel, a
 * progress spinner, a tap-to-toggle checkbox image and a terms-and-conditions row.
 * bottomSheetButton is the core button that CheckoutBottomButton wraps, and it and SpidButton show
 * a spinner in place of their label while loading. For the terms row, termsAndConditionsView
 * places CheckTerm beside TermsText, which calls termsAnnotatedString to mark phrases and turns a
 * tap offset back into the phrase under it. No state is kept here: the checked value and all
 * actions belong to the caller, and the callbacks only report taps.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R

/**
 * Sizing follows one chain of cases: width 0 with height 48 sets only the height, width 120 with
 * height 0 sets only the width, both positive sets both, and anything else, including negative
 * values, leaves the caller's modifier as passed.
 */
@Composable
fun bottomSheetButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean? = true,
    isLoading: Boolean = false,
    textColor: Color = buttonTextColor(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    height: Dp = 0.dp,
    width: Dp = 0.dp,
    isFullWidth: Boolean = false,
    progressSize: Dp = 0.dp,
    progressStroke: Dp = 4.dp,
    corner: Dp = dimensionResource(id = R.dimen.margin_14),
    noElevation: Boolean = false,
    fontSize: TextUnit = 16.sp,
    onClick: () -> Unit
) {
    // Height and width are only applied when they are greater than zero
    val buttonModifier = if (isFullWidth) {
        // Full width takes priority over the width argument, and height is applied exactly as
        // passed in this branch.
        modifier.height(height).fillMaxWidth()
    } else if (width == 0.dp && height > 0.dp) {
        modifier.height(height)
    } else if (height == 0.dp && width > 0.dp) {
        modifier.width(width)
    } else if (height > 0.dp && width > 0.dp) {
        modifier.height(height).width(width)
    } else {
        modifier
    }
    val shape = RoundedCornerShape(corner)
    // Enabled buttons use buttonBackgroundColor() and disabled ones switch to gray_medium, so the
    // enabled flag alone decides which colour is shown.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = buttonBackgroundColor(),
        disabledBackgroundColor = colorResource(id = R.color.gray_medium)
    )
    // Both the resting and the pressed elevation use the margin_0 dimension, so the button shows
    // no shadow even while pressed.
    val elevation = if (noElevation) {
        ButtonDefaults.elevation(
            defaultElevation = dimensionResource(id = R.dimen.margin_0),
            pressedElevation = dimensionResource(id = R.dimen.margin_0)
        )
    } else {
        ButtonDefaults.elevation()
    }
    // A null enabled value is treated as disabled. The loading flag does not touch enabled, so
    // taps during loading still reach onClick.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled ?: false,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        if (isLoading) {
            // A progressSize of 0 falls back to the indicator's default size, margin_40, while the
            // stroke width is always passed through.
            if (progressSize > 0.dp) {
                CustomProgressIndicator(progressSize, progressStroke)
            } else {
                CustomProgressIndicator(strokeWidth = progressStroke)
            }
        } else {
            BottomSheetButtonText(text, textColor, fontSize)
        }
    }
}

/**
 * The image is the only state display and the checked value is not stored here: a tap reports
 * !checked, and the caller must pass that value back for the drawable to change.
 */
@Composable
fun CheckTerm(checked: Boolean, onCheckListener: (Boolean) -> Unit) {
    Box {
        Image(
            painter = painterResource(id = if (checked) R.drawable.ic_check_box_ok else R.drawable.ic_check_box_empty),
            contentDescription = "",
            modifier = Modifier.clickable {
                onCheckListener(!checked)
            }
        )
    }
}

/**
 * Sits on a Surface with only the top corners rounded and a margin_10 elevation. The Column stacks
 * the leading icon, then the trailing icon, then the button, so both icons appear above the button
 * and not beside it.
 */
@Composable
fun CheckoutBottomButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: @Composable () -> Unit = {},
    onClick: () -> Unit,
    isLoading: Boolean = false,
    progressSize: Dp = 0.dp
) {
    Surface(
        modifier = modifier
            .padding(top = dimensionResource(id = R.dimen.margin_10)),
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.margin_20),
            topEnd = dimensionResource(id = R.dimen.margin_20)
        ),
        elevation = dimensionResource(id = R.dimen.margin_10)
    ) {
        Column(
            modifier = Modifier
                .background(surfaceColor())
                .padding(
                    start = dimensionResource(id = R.dimen.margin_16),
                    top = dimensionResource(id = R.dimen.margin_22),
                    end = dimensionResource(id = R.dimen.margin_16),
                    bottom = dimensionResource(id = R.dimen.margin_16)
                )
        ) {
            leadingIcon?.invoke()
            trailingIcon()
            // The button always fills the panel's width at a fixed margin_48 height and keeps its
            // default text colour, corner and font size.
            bottomSheetButton(
                text = text,
                enabled = enabled,
                isLoading = isLoading,
                height = dimensionResource(id = R.dimen.margin_48),
                isFullWidth = true,
                progressSize = progressSize,
                onClick = onClick
            )
        }
    }
}

/**
 * The Box and the indicator get the same size, so the spinner fills exactly the space it reserves.
 * It is drawn in surfaceColor().
 */
@Composable
fun CustomProgressIndicator(
    sizeProgress: Dp = dimensionResource(id = R.dimen.margin_40),
    strokeWidth: Dp = dimensionResource(id = R.dimen.margin_4)
) {
    Box(modifier = Modifier.size(sizeProgress)) {
        CircularProgressIndicator(
            modifier = Modifier.size(sizeProgress),
            color = surfaceColor(),
            strokeWidth = strokeWidth
        )
    }
}

/**
 * The button is transparent in both states, with zero padding, zero elevation and a default shape
 * with zero corner radius, so only the content is visible while material click handling and the
 * enabled state still apply.
 */
@Composable
fun flatButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_0)),
    content: @Composable () -> Unit
) {
    val contentPadding = PaddingValues(dimensionResource(id = R.dimen.margin_0))
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        disabledBackgroundColor = Color.Transparent
    )
    val elevation = ButtonDefaults.elevation(
        defaultElevation = dimensionResource(id = R.dimen.margin_0),
        pressedElevation = dimensionResource(id = R.dimen.margin_0)
    )
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        content()
    }
}

/**
 * The same modifier goes to both the outer Row and the inner Button. With the default fillMaxWidth
 * both fill the width, and a caller's padding inside modifier is applied twice, once on each.
 */
@Composable
fun SpidButton(
    title: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    padding: Dp = 0.dp,
    isLoading: Boolean = false,
    textColor: Color = buttonTextColor(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    listener: () -> Unit
) {
    Row(
        modifier = modifier
            .wrapContentSize()
            .padding(padding)
    ) {
        // Corner radius and colours match bottomSheetButton, but elevation is left at the material
        // default.
        val shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_14))
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor(),
            disabledBackgroundColor = colorResource(id = R.color.gray_medium)
        )
        Button(
            onClick = listener,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding
        ) {
            if (isLoading) {
                // Unlike bottomSheetButton, the spinner here uses the material default size and
                // stroke.
                CircularProgressIndicator(color = surfaceColor())
            } else {
                BtnText(
                    title = title,
                    color = textColor,
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_5))
                )
            }
        }
    }
}

/**
 * Without an enabled flag, every tap on the accent-coloured rounded box calls listener. The
 * label's padding is set by smallButtonHorizontalPadding() horizontally and margin_5 vertically.
 */
@Composable
fun SpidSmallerButton(
    modifier: Modifier = Modifier,
    title: String,
    listener: () -> Unit
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(accentColor(), RoundedCornerShape(smallButtonCornerRadius()))
            .clickable { listener() }
    ) {
        BtnText(
            title = title,
            color = smallButtonTextColor(),
            modifier = Modifier.padding(
                start = smallButtonHorizontalPadding(),
                top = dimensionResource(id = R.dimen.margin_5),
                end = smallButtonHorizontalPadding(),
                bottom = dimensionResource(id = R.dimen.margin_5)
            )
        )
    }
}

/**
 * The terms text with each phrase of phrasesSpan underlined in linkStyle and marked with a "CLICK"
 * annotation holding the phrase, so a tap on it can be told apart from the rest of the text.
 */
fun termsAnnotatedString(
    completeText: String,
    phrasesSpan: List<String>,
    linkStyle: SpanStyle
): AnnotatedString {
    // remainingText never changes; startIndex is the only cursor. Example with "Accept the Terms
    // and Privacy" and phrases [Privacy, Terms]: Terms is found at 11 and Privacy at 21, so
    // "Accept the " is appended plain and Terms is annotated, moving the cursor to 16; then " and
    // " and Privacy follow, moving it to 28, the length, which ends the loop. Empty completeText
    // yields an empty string.
    return buildAnnotatedString {
        var remainingText = completeText
        var startIndex = 0

        while (startIndex < remainingText.length) {
            // Buscar la primera aparición de cualquier frase clickeable. An empty phrase would match
            // at the cursor without moving it, so empty phrases are left out.
            val matches = phrasesSpan.filter { it.isNotEmpty() }.mapNotNull { phrase ->
                val index = remainingText.indexOf(phrase, startIndex)
                if (index >= 0) index to phrase else null
            }

            // Encontrar la primera coincidencia en el texto
            val nextMatch = matches.minByOrNull { it.first }

            if (nextMatch == null) {
                // No hay más matches, agregar el resto del texto
                append(remainingText.substring(startIndex))
                break
            }

            val (matchIndex, matchText) = nextMatch

            // Agregar texto antes del match
            if (matchIndex > startIndex) {
                append(remainingText.substring(startIndex, matchIndex))
            }

            // Agregar el texto como clickeable
            pushStringAnnotation("CLICK", matchText)
            withStyle(linkStyle) {
                append(matchText)
            }
            pop()

            // Actualizar el índice de inicio para la siguiente búsqueda
            startIndex = matchIndex + matchText.length
        }
    }
}

/**
 * Link and body styles share size, weight and font, so a phrase differs from the body text only by
 * colour and underline.
 */
@Composable
fun TermsText(
    completeText: String,
    phrasesSpan: List<String>,
    onPhraseClick: (String) -> Unit // Devuelve la frase clickeada
) {
    val annotatedString = termsAnnotatedString(
        completeText,
        phrasesSpan,
        SpanStyle(
            color = accentColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
            letterSpacing = 0.sp,
            textDecoration = TextDecoration.Underline
        )
    )

    val textStyle = TextStyle(
        color = bodyTextColor(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp
    )

    // A tap reports the phrase stored in the first CLICK annotation covering that character
    // offset. Taps on unmarked text find no annotation and call nothing.
    ClickableText(
        text = annotatedString,
        style = textStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations("CLICK", offset, offset)
                .firstOrNull()?.let { onPhraseClick(it.item) }
        }
    )
}

@Composable
fun termsAndConditionsView(
    checked: Boolean,
    onCheckListener: (Boolean) -> Unit,
    goToTermsAction: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The new checked value from CheckTerm is passed straight up to the caller.
            CheckTerm(checked) { onCheckListener(it) }
            val termsBuilder = AnnotatedString.Builder()
            // The phrase passed to onPhraseClick is ignored, so tapping either phrase runs the
            // same goToTermsAction.
            TermsText(
                completeText = stringResource(id = R.string.terms_and_conditions_title),
                phrasesSpan = listOf(
                    stringResource(id = R.string.terms_and_conditions),
                    stringResource(id = R.string.terms_and_conditions_title_span)
                ),
                onPhraseClick = {
                    goToTermsAction()
                }
            )
            Text(text = termsBuilder.toAnnotatedString())
        }
    }
}

/**
 * Clickable box that centres its content, for icon buttons that take the caller's size and shape
 * instead of the material minimum touch size.
 */
@Composable
fun CustomIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // With enabled false, clickable ignores taps and onClick is not called, but the content is
    // still drawn the same way.
    Box(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
