/*
 * Provides the kit's Compose text pieces and input fields. Titles and body text get a line height
 * of font size plus a padding. HtmlText renders HTML in a MaterialTextView inside AndroidView and
 * swaps each parsed bullet for one sized from dimension resources. The outlined single-line fields
 * hoist their state, so the caller holds the value and gets edits and focus changes through
 * callbacks. Most fields draw an error line below themselves with boldTitle or normalText from
 * this file, and SetContentScale pins the font scale for the centered field's label and
 * placeholder.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.util.TypedValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.google.android.material.textview.MaterialTextView

import resources.R

/**
 * Bold title in a centering Box: modifier sizes the box and textModifier the text. The explicit
 * color, fontSize and fontFamily arguments take precedence over the same values in the
 * titleDarkCentered style, so the style mostly supplies what is not passed here. Line height
 * example: 20.sp with paddingBottom 10 gives (20 + 10).sp = 30.sp. Because only fontSize.value is
 * re-wrapped as sp, the font size is expected in sp.
 */
@Composable
fun boldTitle(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    color: Color = fontGraysLight(),
    fontSize: TextUnit = textH1(),
    fontFamily: FontFamily? = HelveticaNeueFonts.helveticaNeueFamily,
    paddingBottom: Int = 10,
    maxLines: Int = 20,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Alignment inside the text is fixed to Left, while the Box centres the text block as a
        // whole within the box.
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Left,
            // line height is the font size plus the extra bottom padding, in sp
            lineHeight = (fontSize.value + paddingBottom).sp,
            overflow = overflow,
            maxLines = maxLines,
            style = titleDarkCentered(fontGraysLight()),
        )
    }
}

/**
 * Same layout as boldTitle, but weight, alignment and style are parameters. The default size reads
 * a dp dimension and reuses its number as sp, so a 12dp resource gives 12.sp. With paddingBottom
 * 10 that gives a line height of 22.sp. As in boldTitle, explicit color, fontSize, fontFamily and
 * fontWeight win over textStyle.
 */
@Composable
fun normalText(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    fontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    fontFamily: FontFamily? = HelveticaNeueFonts.helveticaNeueFamily,
    color: Color = fontGraysLight(),
    maxLines: Int = 20,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Left,
    paddingBottom: Int = 10,
    fontWeight: FontWeight = FontWeight.Normal,
    textStyle: TextStyle = spidBody1(fontGrayDark()),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = (fontSize.value + paddingBottom).sp,
            overflow = overflow,
            maxLines = maxLines,
            style = textStyle,
        )
    }
}

/**
 * Shows an HTML string in a MaterialTextView hosted by AndroidView. The factory runs once to
 * create and style the view, so fontSize, colour and line height are applied only then. The update
 * block parses the HTML, sets maxLines and rebuilds the bullet spans. The HTML is parsed in
 * compact mode, so block elements are separated by single line breaks.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    singleLine: Boolean = false,
    maxLines: Int? = null,
    fontSize: Float = 12f,
) {
    // filled in from the view's resources by the factory and each update, read when the spans are built
    var dotsRadius = 0
    var dotsGapWidth = 0
    // The factory does the work needed once per view. Update reads the dimensions again from the
    // view's own resources before each rebuild, so the bullet sizes always come from the view's
    // context.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val textView = MaterialTextView(context)
            textView.setTextColor(ContextCompat.getColor(context, R.color.v2_font_grays_light_mode_cold_medium))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            textView.setLineHeight(context.resources.getDimension(R.dimen.margin_20).toInt())
            dotsGapWidth = context.resources.getDimension(R.dimen.margin_2_5).toInt()
            dotsRadius = context.resources.getDimension(R.dimen.margin_8).toInt()
            textView.setTextAppearance(R.style.Helvetica)
            textView
        },
        update = { textView ->
            dotsGapWidth = textView.resources.getDimension(R.dimen.margin_2_5).toInt()
            dotsRadius = textView.resources.getDimension(R.dimen.margin_8).toInt()
            maxLines?.let {
                // With maxLines null the view keeps its own line limit, and singleLine is then
                // ignored as well.
                textView.maxLines = it
                // Ellipsizing is only turned on when both maxLines and singleLine are given.
                // singleLine alone changes nothing, and it does not switch the view to single-line
                // mode.
                if (singleLine) {
                    textView.ellipsize = TextUtils.TruncateAt.END
                }
            }
            val txt = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            // Handle bullet points
            val spannable = SpannableStringBuilder(txt)
            val bullets = spannable.getSpans(0, spannable.length, BulletSpan::class.java)

            bullets.forEach { bullet ->
                val start: Int = spannable.getSpanStart(bullet)
                // The bullets array was collected before the loop, so the spans added below are
                // never visited. Start and end must be read before removeSpan, because once the
                // span is detached both calls would return -1.
                val end: Int = spannable.getSpanEnd(bullet)
                spannable.removeSpan(bullet)

                val gapWidth = dotsGapWidth
                val bulletRadius = dotsRadius
                // Built from the sizes read from the view's resources, because the list items parsed from the
                // HTML carry no sizes of their own.
                val customBulletSpan = BulletSpan2(bulletRadius, gapWidth)
                // The new span covers the same range as the removed one. INCLUSIVE_EXCLUSIVE means
                // text inserted at the item's start joins the bullet, and text inserted at its end
                // does not.
                spannable.setSpan(
                    customBulletSpan,
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
            textView.text = spannable
        },
    )
}

/**
 * Single-line outlined field on a TextFieldValue, so the caller owns the text together with its
 * selection and cursor. The field only shows initValue, so each edit from onValueChange has to be
 * stored and passed back in, or typing will not appear. When isError is true, the border, label
 * and cursor take the error colours and the error text is drawn under the field.
 */
@Composable
fun SpidInputTextValue(
    label: String?,
    labelStyle: TextStyle = TextStyle(fontFamily = HelveticaNeueFonts.helveticaNeueFamily),
    modifier: Modifier = Modifier.fillMaxWidth(),
    initValue: TextFieldValue,
    textStyle: TextStyle = TextStyle(fontFamily = HelveticaNeueFonts.helveticaNeueFamily),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    focusedBorderColor: Color = colorResource(R.color.dark_gray),
    unfocusedBorderColor: Color = colorResource(R.color.dark_gray),
    focusedLabelColor: Color = colorResource(R.color.dark_gray),
    unfocusedLabelColor: Color = colorResource(R.color.dark_gray),
    disabledColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.disabled),
    disabledTextColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.disabled),
    cursorColor: Color = colorResource(R.color.dark_gray),
    isError: Boolean = false,
    errorColor: Color = colorResource(R.color.alert_error_dark),
    errorTextColor: Color = colorResource(R.color.alert_error_dark),
    errorLabelColor: Color = colorResource(R.color.alert_error_dark),
    errorText: String = "Error",
) {
    Column {
        // A null label gives OutlinedTextField no label slot at all, which differs from passing an
        // empty Text.
        val labelContent: (@Composable () -> Unit)? = if (label == null) {
            null
        } else {
            {
                Text(
                    text = label,
                    style = labelStyle,
                )
            }
        }
        // defaultMinSize only sets minimums that the incoming constraints leave open. The caller's
        // modifier still decides the width, with TextFieldDefaults.MinWidth and margin_10 as
        // floors.
        OutlinedTextField(
            value = initValue,
            onValueChange = onValueChange,
            modifier = modifier
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = dimensionResource(R.dimen.margin_10),
                )
                .onFocusChanged {
                    // Only the isFocused flag is passed on, so the caller cannot tell focused from
                    // has-focused-child.
                    onFocusChanged(it.isFocused)
                },
            shape = RoundedCornerShape(defaultBorderRadius()),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = disabledTextColor,
                cursorColor = cursorColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
                disabledBorderColor = disabledColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedLabelColor,
                unfocusedLabelColor = unfocusedLabelColor,
                disabledLabelColor = disabledColor,
                errorLabelColor = errorLabelColor,
            ),
            enabled = enabled,
            textStyle = textStyle,
            label = labelContent,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // Nothing is drawn below the field without an error, so the field's height changes when
        // isError flips. Inside this branch the conditional text always picks errorText.
        if (isError) {
            boldTitle(
                text = if (isError) errorText else "",
                color = errorTextColor,
                fontSize = errorTextSize(),
            )
        }
    }
}

/**
 * Centered variant on a TextFieldValue with a placeholder. The label and placeholder go through
 * SetContentScale, so they keep their size under large system fonts while the typed text still
 * scales. The error line is always composed, with an empty string when there is no error, so space
 * is kept under the field in both states.
 */
@Composable
fun SpidInputTextValueCentered(
    label: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    initValue: TextFieldValue,
    placeholderText: String = "",
    fontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    labelFontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    placeholderFontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    focusedBorderColor: Color = colorResource(R.color.dark_gray),
    unfocusedBorderColor: Color = colorResource(R.color.dark_gray),
    focusedLabelColor: Color = colorResource(R.color.dark_gray),
    cursorColor: Color = colorResource(R.color.dark_gray),
    isError: Boolean = false,
    errorColor: Color = colorResource(R.color.alert_error_dark),
    errorText: String = "Error",
) {
    // The horizontal margins go on a fresh Modifier for the Column, while the caller's modifier is
    // applied to the field itself.
    Column(
        modifier = Modifier.padding(start = horizontalMargin(), end = horizontalMargin()),
    ) {
        // The text style sets only size and centre alignment, so the font family comes from the
        // field's default style rather than HelveticaNeueFonts.
        OutlinedTextField(
            value = initValue,
            onValueChange = onValueChange,
            modifier = modifier
                .padding(dimensionResource(R.dimen.margin_5))
                .onFocusChanged {
                    onFocusChanged(it.isFocused)
                },
            shape = RoundedCornerShape(25),
            textStyle = TextStyle(fontSize = fontSize, textAlign = TextAlign.Center),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = cursorColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedLabelColor,
                errorLabelColor = errorColor,
            ),
            label = {
                SetContentScale {
                    Text(
                        text = label,
                        fontSize = labelFontSize,
                    )
                }
            },
            placeholder = {
                Column {
                    SetContentScale {
                        Text(
                            text = placeholderText,
                            fontSize = placeholderFontSize,
                        )
                    }
                }
            },
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = true,
        )
        // An empty normalText still takes one line of height (font size plus padding), which keeps
        // the layout steady when an error appears.
        normalText(
            text = if (isError) errorText else "",
            fontSize = errorTextSize(),
            color = errorColor,
        )
    }
}

/**
 * String-valued field in which a null value is shown as empty. A textStyle replaces the fontSize
 * and fontWeight pair entirely. errorStyle chooses the error line's look: when it is null,
 * boldTitle plus ErrorSpacer is used; otherwise a plain Text in that style. backgroundColor
 * defaults to transparent, so the field shows what is behind it.
 */
@Composable
fun SpidInputText(
    label: String,
    labelStyle: TextStyle = TextStyle(fontFamily = HelveticaNeueFonts.helveticaNeueFamily),
    modifier: Modifier = Modifier.fillMaxWidth(),
    value: String? = "",
    fontSize: TextUnit = dimensionResource(R.dimen.font_size_body_xs).value.sp,
    textStyle: TextStyle? = null,
    errorStyle: TextStyle? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    fontWeight: FontWeight = FontWeight.Normal,
    focusedBorderColor: Color = colorResource(R.color.dark_gray),
    unfocusedBorderColor: Color = colorResource(R.color.dark_gray),
    focusedLabelColor: Color = colorResource(R.color.dark_gray),
    unfocusedLabelColor: Color = colorResource(R.color.dark_gray),
    disabledColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.disabled),
    disabledTextColor: Color = colorResource(R.color.dark_gray).copy(alpha = ContentAlpha.disabled),
    cursorColor: Color = colorResource(R.color.dark_gray),
    readOnly: Boolean = false,
    isError: Boolean = false,
    errorColor: Color = colorResource(R.color.alert_error_dark),
    errorTextColor: Color = colorResource(R.color.alert_error_dark),
    errorLabelColor: Color = colorResource(R.color.alert_error_dark),
    errorText: String = "Error",
    borderRadius: Dp = defaultBorderRadius(),
    backgroundColor: Color = Color.Transparent,
) {
    Column {
        // value is coerced to "" before reaching the field, but onValueChange always reports a
        // non-null String, so the caller's null turns into text after the first edit.
        OutlinedTextField(
            value = value ?: "",
            onValueChange = onValueChange,
            modifier = modifier
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = dimensionResource(R.dimen.margin_10),
                )
                .onFocusChanged {
                    onFocusChanged(it.isFocused)
                },
            shape = RoundedCornerShape(borderRadius),
            textStyle = textStyle ?: TextStyle(fontSize = fontSize, fontWeight = fontWeight),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = disabledTextColor,
                cursorColor = cursorColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
                disabledBorderColor = disabledColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedLabelColor,
                unfocusedLabelColor = unfocusedLabelColor,
                disabledLabelColor = disabledColor,
                errorLabelColor = errorLabelColor,
                backgroundColor = backgroundColor,
            ),
            label = {
                Text(
                    text = label,
                    style = labelStyle,
                )
            },
            enabled = enabled,
            readOnly = readOnly,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // As in SpidInputTextValue, the error line and spacer exist only while isError is true.
        if (isError) {
            if (errorStyle == null) {
                boldTitle(
                    text = if (isError) errorText else "",
                    color = errorTextColor,
                    fontSize = errorTextSize(),
                )
                ErrorSpacer()
            } else {
                // Inside this branch isError is true, so the text is errorText and the top padding
                // is always margin_8.
                Text(
                    text = if (isError) errorText else "",
                    modifier = Modifier.padding(
                        top = dimensionResource(if (isError) R.dimen.margin_8 else R.dimen.margin_0),
                    ),
                    style = errorStyle,
                )
            }
        }
    }
}

/**
 * Centred bold sheet text whose line height scales with its size. For example, 16.sp with
 * lineHeightScale 1.5 gives 24.sp, and the default scale of 1 makes the line height equal to the
 * font size.
 */
@Composable
fun BottomSheetBoldText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    lineHeightScale: Float = 1f,
) {
    Text(
        text = text,
        modifier = modifier,
        style = spidBodySecondaryStrong(fontSize),
        textAlign = TextAlign.Center,
        lineHeight = fontSize * lineHeightScale,
    )
}

/**
 * Regular-weight twin of BottomSheetBoldText, with the same centring and the same line-height rule
 * through spidBodySecondary.
 */
@Composable
fun BottomSheetBodyText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    lineHeightScale: Float = 1f,
) {
    Text(
        text = text,
        modifier = modifier,
        style = spidBodySecondary(fontSize),
        textAlign = TextAlign.Center,
        lineHeight = fontSize * lineHeightScale,
    )
}

/**
 * Size goes through the button style, and the colour is the one the button passes. No alignment
 * is set here.
 */
@Composable
fun BottomSheetButtonText(
    text: String,
    textColor: Color = buttonTextColor(),
    fontSize: TextUnit = 16.sp,
) {
    Text(
        text = text,
        color = textColor,
        style = spidBodyButton(fontSize),
    )
}

/**
 * Bold button label with no font family set, so the family comes from the surrounding text style.
 * color defaults to white, which suits a filled button.
 */
@Composable
fun BtnText(
    title: String,
    fontSize: TextUnit = fontSizeLabelMd(),
    color: Color = Color.White,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Left,
) {
    Text(
        text = title,
        color = color,
        fontWeight = FontWeight.Bold,
        fontSize = fontSize,
        modifier = modifier,
        textAlign = textAlign,
    )
}

/**
 * Plain text in the kit's font. endPadding keeps room after the text, for a trailing element.
 */
@Composable
fun SpidText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryTextColor(),
    fontSize: TextUnit = bodyTextSize(),
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    endPadding: Dp = 0.dp,
) {
    // The ellipsis only shows when maxLines is lowered, since the default of Int.MAX_VALUE never
    // truncates. A null textAlign leaves alignment to the ambient style.
    Text(
        text = text,
        modifier = modifier.padding(end = endPadding),
        color = color,
        fontSize = fontSize,
        fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
    )
}

/**
 * Heading 3: bold, at the body size.
 */
@Composable
fun h3(
    bold: String,
    modifier: Modifier = Modifier,
    colorText: Color = Color.Black,
) {
    // Size and line height both come from the body helpers, so h3 follows any change to the body
    // size.
    Text(
        text = bold,
        modifier = modifier,
        style = styleBold(colorText, bodyTextSize(), bodyLineHeight()),
    )
}

/**
 * Heading 4: medium weight, at the body S size. White unless a colour is given, for text on the
 * selected (coloured) row.
 */
@Composable
fun h4(
    medium: String,
    modifier: Modifier = Modifier,
    colorText: Color = Color.White,
) {
    // Wraps the plain string so that both h4 overloads share one styling path.
    h4(AnnotatedString(medium), modifier, colorText)
}

@Composable
fun h4(
    medium: AnnotatedString,
    modifier: Modifier = Modifier,
    colorText: Color = Color.White,
) {
    Text(
        text = medium,
        modifier = modifier,
        style = styleMedium(colorText, bodySTextSize(), bodySLineHeight()),
    )
}

/**
 * Heading 4 in the brand blue.
 */
@Composable
fun h4_Blue(
    medium: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    // Delegates to the AnnotatedString h4, with only the colour fixed.
    h4(medium, modifier, ColorCenco.azulCenco)
}

/**
 * Outlined single-line field with a label and a placeholder; the label keeps labelColor whether
 * the field has focus or not.
 */
@Composable
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    labelStyle: TextStyle = TextStyle(fontFamily = HelveticaNeueFonts.helveticaNeueFamily),
    labelColor: Color = textFieldLabelColor(),
    textStyle: TextStyle = TextStyle(fontFamily = HelveticaNeueFonts.helveticaNeueFamily),
    placeholder: String = "",
    focusedBorderColor: Color = fieldBorderColor(),
    unfocusedBorderColor: Color = fieldBorderColor(),
    trailingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
) {
    // Only the colours listed here are overridden, and the error and cursor colours stay at the
    // Material defaults. The placeholder reuses textStyle, so it matches the typed text. A
    // disabled field keeps the unfocused border and textStyle's colour, so it looks almost like an
    // enabled one.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = { Text(text = label, style = labelStyle) },
        placeholder = { Text(text = placeholder, style = textStyle) },
        trailingIcon = trailingIcon,
        singleLine = true,
        shape = RoundedCornerShape(defaultBorderRadius()),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = focusedBorderColor,
            unfocusedBorderColor = unfocusedBorderColor,
            disabledBorderColor = unfocusedBorderColor,
            focusedLabelColor = labelColor,
            unfocusedLabelColor = labelColor,
            disabledLabelColor = labelColor,
            disabledTextColor = textStyle.color,
        ),
    )
}

/**
 * Lays the content out at font scale 1, so a label inside a fixed-size field keeps its size
 * whatever font size the user has chosen.
 */
@Composable
fun SetContentScale(content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // Keeps the screen density but replaces fontScale with 1, so sp converts to pixels as dp does.
    // For example, at density 2.0 and a user font scale of 1.3, 12.sp is 24px inside the content
    // instead of 31.2px.
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, fontScale = 1f),
        content = content,
    )
}
