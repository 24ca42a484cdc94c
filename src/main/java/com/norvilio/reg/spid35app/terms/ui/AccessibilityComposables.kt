/*
 * Builds the accessibility controls in Compose: a toolbar of four action tiles and a scrolling
 * sheet that explains font size, contrast and screen readers. Both take a ContrastState and turn
 * it into color resource IDs through the when-based helpers near the end, so switching between
 * HighContrast and any other state recolors them. None of these composables hold state. Callers
 * own the font size flags, the contrast state and the textIndex, and must recompose with new
 * values after a callback fires. Public wrappers at the end expose the private color, style,
 * toggle and HTML helpers.
 */
package com.norvilio.reg.spid35app.terms.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.ParagraphSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.SectionSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyAccessibilityLineHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyAccessibilityTextSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.closeIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.contentPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.contrastIconPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.headerTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.iconTintColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.itemCaptionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.itemIconBoxSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.itemIconPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.modalBackgroundColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.modalCornerRadius
import com.norvilio.reg.spid35app.style.uicomponent.compose.moduleIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBold
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleNormal

import resources.R

// region AccessibilityPanel
/**
 * Accessibility toolbar: a title above a row of four actions (increase font size,
 * decrease font size, high contrast, info), colored according to [contrastState].
 */
@Composable
fun AccessibilityPanel(
    onClickIncreaseFontSize: () -> Unit,
    onClickDecreaseFontSize: () -> Unit,
    onClickToggleHighContrast: () -> Unit,
    onClickShowInfo: () -> Unit,
    increaseFontSizeEnabled: Boolean,
    decreaseFontSizeEnabled: Boolean,
    contrastState: ContrastState,
) {
    // The panel background comes from textColorFor, which gives black in HighContrast and the cold
    // light font gray otherwise, while the title uses titleColorFor, so the two always come from
    // different helpers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(textColorFor(contrastState))),
    ) {
        Text(
            text = stringResource(R.string.accessibility_title),
            style = headerTextStyle(colorResource(titleColorFor(contrastState))),
        )
        VerticalSpacer()
        // SpaceBetween spreads the four fixed-width tiles (margin_80 each) so the first and last
        // touch the row edges and the leftover width is split evenly between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // One tint is resolved once and shared by all four tiles. Inside
            // AccessibilityPanelItem it only colors the caption text, because the icon tint
            // depends on the selected flag instead.
            val tint = colorResource(titleColorFor(contrastState))
            // The enabled flags go into selected, so when a size limit is reached the caller
            // passes false and this tile stops reacting to clicks and shows the inactive icon
            // tint.
            AccessibilityPanelItem(
                title = stringResource(R.string.increase_fontsize),
                icon = R.drawable.increase_icon,
                tint = tint,
                onClick = onClickIncreaseFontSize,
                selected = increaseFontSizeEnabled,
            )
            AccessibilityPanelItem(
                title = stringResource(R.string.decrease_fontsize),
                icon = R.drawable.decrease_icon,
                tint = tint,
                onClick = onClickDecreaseFontSize,
                selected = decreaseFontSizeEnabled,
            )
            // No selected value is passed here or for the info tile, so both keep the default true
            // and are always clickable. The padding overrides make their icons draw smaller or
            // larger than the closeIconSize default.
            AccessibilityPanelItem(
                title = stringResource(R.string.high_contrast),
                icon = R.drawable.ic_contrast,
                tint = tint,
                onClick = onClickToggleHighContrast,
                iconSize = contrastIconPadding(),
            )
            AccessibilityPanelItem(
                title = stringResource(R.string.accessibility_question),
                icon = R.drawable.ic_information,
                tint = tint,
                onClick = onClickShowInfo,
                iconSize = itemIconPadding(),
            )
        }
    }
}

/**
 * Clickable icon tile with a centered caption underneath. While [selected] is false the
 * tile is not clickable and its icon gets the inactive tint; [iconSize] is applied as the
 * icon's vertical padding inside the tile.
 */
@Composable
fun AccessibilityPanelItem(
    title: String,
    @DrawableRes icon: Int,
    tint: Color = Color.Unspecified,
    onClick: () -> Unit,
    iconSize: Dp = closeIconSize(),
    selected: Boolean = true,
) {
    Column(
        modifier = Modifier.width(dimensionResource(R.dimen.margin_80)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same rounded shape is used for clip and for the Surface, and clip comes before
        // clickable so the click ripple stays inside the rounded corners.
        val shape = RoundedCornerShape(contentPadding())
        Surface(
            modifier = Modifier
                .clip(shape)
                .clickable(enabled = selected, onClick = onClick),
            shape = shape,
        ) {
            // The box is a fixed square of itemIconBoxSize with itemIconPadding on the left and
            // right. The icon fills what remains and then loses iconSize on top and bottom, so a
            // larger iconSize value gives a smaller drawn icon.
            Box(
                modifier = Modifier
                    .height(itemIconBoxSize())
                    .width(itemIconBoxSize())
                    .padding(horizontal = itemIconPadding()),
                contentAlignment = Alignment.Center,
            ) {
                // With Color.Unspecified the drawable keeps its own colors. Only a disabled tile
                // recolors its icon with iconTintColor, which is how the disabled state is shown.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = iconSize),
                    tint = if (selected) Color.Unspecified else iconTintColor(),
                )
            }
        }
        HorizontalSpacer()
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = itemCaptionTextStyle(tint),
        )
    }
}
// endregion

// region AccessibilityModalDialog

/**
 * Sheet explaining the accessibility options (font size, contrast, screen readers),
 * with a header whose close icon calls [onClose]. Body text scales with [textIndex].
 */
@Composable
fun AccessibilityModalDialog(
    state: ContrastState,
    textIndex: Int,
    onClose: () -> Unit,
) {
    // All state-dependent colors are resolved once at the top, while screenColor comes from
    // modalBackgroundColor and does not change with the contrast state.
    val surfaceColor = colorResource(surfaceColorOf(state))
    val textColor = colorResource(onSurfaceColorOf(state))
    val accentColor = colorResource(closeIconColorOf(state))
    val screenColor = modalBackgroundColor()

    // The top margin_70 padding leaves a strip of the screen above the sheet, and only the top two
    // corners are rounded.
    Surface(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.margin_70))
            .fillMaxSize(),
        shape = RoundedCornerShape(topStart = modalCornerRadius(), topEnd = modalCornerRadius()),
        color = screenColor,
    ) {
        Column {
            // This header has a fixed margin_60 height and sits outside the scrolling column, so
            // the title and close icon stay in place while the body scrolls.
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.margin_60))
                    .fillMaxWidth()
                    .padding(horizontal = contentPadding()),
            ) {
                HeightAlignedRow(
                    modifier = Modifier.padding(top = moduleIconSize(), bottom = contentPadding()),
                ) {
                    // The header title always uses the light title color and a style without
                    // textIndex, so it changes neither with contrast nor with font size.
                    Text(
                        text = stringResource(R.string.accessibility_main_module_title),
                        style = headerTextStyle(colorResource(R.color.accessibility_title_color_light)),
                    )
                    // The weighted spacer takes all free width, which pushes the close icon to the
                    // right edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Tapping the icon only calls onClose. Hiding the sheet is left to whoever
                    // shows it.
                    Icon(
                        painter = painterResource(R.drawable.close_modal),
                        contentDescription = "",
                        modifier = Modifier
                            .width(closeIconSize())
                            .height(closeIconSize())
                            .clickable(onClick = onClose),
                    )
                }
            }
            HorizontalLine(colorResource(R.color.gray_skeleton))
            SectionSpacer()
            // Modifier order matters here: verticalScroll comes first, so the background and the
            // horizontal padding belong to the scrolled content and move with it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(surfaceColor)
                    .padding(horizontal = contentPadding()),
            ) {
                // Every body text in this column gets its style from bodyTextStyle or
                // boldBodyTextStyle with the same textIndex, so all paragraphs scale together when
                // the caller changes the index.
                Text(
                    text = stringResource(R.string.accessibility_main_paragraph),
                    style = bodyTextStyle(color = textColor, textIndex = textIndex),
                )
                ParagraphSpacer()
                HorizontalLine(colorResource(R.color.gray_skeleton))
                VerticalSpacer()
                // The size section title uses textColor, while the contrast and readers titles
                // below use accentColor. The icons beside the titles take accentColor in each row.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.accessibility_size_module_title),
                        style = boldBodyTextStyle(color = textColor, textIndex = textIndex),
                    )
                    HorizontalSpacer()
                    Icon(
                        painter = painterResource(R.drawable.ic_increase_circle),
                        contentDescription = "",
                        modifier = Modifier
                            .width(moduleIconSize())
                            .height(moduleIconSize()),
                        tint = accentColor,
                    )
                    HorizontalSpacer()
                    Icon(
                        painter = painterResource(R.drawable.ic_decrease_circle),
                        contentDescription = "",
                        modifier = Modifier
                            .width(moduleIconSize())
                            .height(moduleIconSize()),
                        tint = accentColor,
                    )
                }
                VerticalSpacer()
                Text(text = stringResource(R.string.accessibility_size_paragraph),
                    style = bodyTextStyle(color = textColor, textIndex = textIndex),
                )
                ParagraphSpacer()
                HorizontalLine(colorResource(R.color.gray_skeleton))
                VerticalSpacer()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.accessibility_contrast_module_title),
                        style = boldBodyTextStyle(color = accentColor, textIndex = textIndex),
                    )
                    HorizontalSpacer()
                    Icon(
                        painter = painterResource(R.drawable.ic_contrast),
                        contentDescription = "",
                        modifier = Modifier
                            .width(moduleIconSize())
                            .height(moduleIconSize()),
                        tint = accentColor,
                    )
                }
                VerticalSpacer()
                Text(text = stringResource(R.string.accessibility_contrast_paragraph),
                    style = bodyTextStyle(color = textColor, textIndex = textIndex),
                )
                ParagraphSpacer()
                HorizontalLine(colorResource(R.color.gray_skeleton))
                VerticalSpacer()
                // The readers section has a row holding only its title and no icon, which keeps
                // its spacing the same as the two sections above.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.accessibility_readers_module_title),
                        style = boldBodyTextStyle(color = accentColor, textIndex = textIndex),
                    )
                }
                VerticalSpacer()
                Text(text = stringResource(R.string.accessibility_reader_paragraph),
                    style = bodyTextStyle(color = textColor, textIndex = textIndex),
                )
                // A trailing spacer leaves room below the last paragraph when the body is scrolled
                // to the end.
                VerticalSpacer()
            }
        }
    }
}

// endregion

// region color, text style and html helpers
/** Wraps [htmlContent] in a page whose body uses the given text and background colors. */
private fun buildHtml(backgroundColor: String, textColor: String, htmlContent: String): String =
    "<html><head><style type=\"text/css\">body{color: $textColor; background-color: $backgroundColor;}</style></head><body>$htmlContent</body></html>"

/**
 * Each color helper below maps HighContrast to one resource and every other state to a second one.
 * Because `is` checks the subtype, any state that is not HighContrast takes the else branch.
 */
@ColorRes
private fun accentColorFor(contrastState: ContrastState): Int = when (contrastState) {
    is ContrastState.HighContrast -> R.color.v2_primary_green_leaf
    else -> R.color.v2_primary_dark_cherry
}

@ColorRes
private fun textColorFor(contrastState: ContrastState): Int = when (contrastState) {
    is ContrastState.HighContrast -> R.color.v2_ui_grays_black
    else -> R.color.v2_font_grays_dark_mode_cold_light
}

/**
 * Surface and onSurface are opposites, black and white in HighContrast and white and black
 * otherwise, so text drawn with onSurfaceColorOf on surfaceColorOf always contrasts.
 */
@ColorRes
fun surfaceColorOf(contrastState: ContrastState): Int = when (contrastState) {
    is ContrastState.HighContrast -> R.color.v2_ui_grays_black
    else -> R.color.v2_ui_grays_white
}

@ColorRes
private fun titleColorFor(contrastState: ContrastState): Int = when (contrastState) {
    is ContrastState.HighContrast -> R.color.v2_ui_grays_white
    else -> R.color.v2_font_grays_light_mode_cold_medium
}

@ColorRes
fun onSurfaceColorOf(contrastState: ContrastState): Int = when (contrastState) {
    is ContrastState.HighContrast -> R.color.v2_ui_grays_white
    else -> R.color.v2_ui_grays_black
}

/**
 * In the dialog this value tints the section icons and some section titles, not only a close icon.
 * It is white in HighContrast and the light title color otherwise.
 */
@ColorRes
private fun closeIconColorOf(contrastState: ContrastState): Int = when (contrastState) {
    is ContrastState.HighContrast -> R.color.v2_ui_grays_white
    else -> R.color.accessibility_title_color_light
}

/**
 * HighContrast turns into Normal and every other state turns into HighContrast, so starting from
 * Normal two toggles bring back Normal.
 */
private fun toggledContrastState(contrastState: ContrastState): ContrastState = when (contrastState) {
    is ContrastState.HighContrast -> ContrastState.Normal
    else -> ContrastState.HighContrast
}

/**
 * The normal and bold body styles share the same textIndex-based size and line height and differ
 * only in weight, so bold titles and normal paragraphs stay matched at every font step.
 */
@Composable
private fun accessibilityBodyStyle(color: Color, textIndex: Int): TextStyle =
    styleNormal(color, bodyAccessibilityTextSize(textIndex), bodyAccessibilityLineHeight(textIndex))

@Composable
private fun accessibilityBodyBoldStyle(color: Color, textIndex: Int): TextStyle =
    styleBold(color, bodyAccessibilityTextSize(textIndex), bodyAccessibilityLineHeight(textIndex))
// endregion

// region public entry points to the private helpers above
@Composable
fun bodyTextStyle(color: Color, textIndex: Int): TextStyle = accessibilityBodyStyle(color, textIndex)
/**
 * These two wrappers make the private body styles usable outside the file. They must be called
 * from composable code because the styles they return read composable size helpers.
 */
@Composable
fun boldBodyTextStyle(color: Color, textIndex: Int): TextStyle = accessibilityBodyBoldStyle(color, textIndex)
/**
 * These wrappers return plain color resource IDs, which callers still resolve through
 * colorResource or similar. Like the helpers they call, none of them are composable.
 */
fun accentColorOf(contrastState: ContrastState): Int = accentColorFor(contrastState)
fun textColorOf(contrastState: ContrastState): Int = textColorFor(contrastState)
/**
 * The arguments are inserted into the page as they are. For example, wrapHtml("#000000",
 * "#FFFFFF", "<p>Hi</p>") yields a body with color #FFFFFF on background #000000 and the paragraph
 * inside. Note that the background comes first in the parameter list but second in the CSS rule.
 */
fun wrapHtml(backgroundColor: String, textColor: String, htmlContent: String) = buildHtml(backgroundColor, textColor, htmlContent)
/**
 * This is the only way outside code can reach the toggle, for example from a contrast button's
 * onClick that then stores the returned state.
 */
fun toggleContrast(contrastState: ContrastState): ContrastState = toggledContrastState(contrastState)
fun titleColorOf(contrastState: ContrastState): Int = titleColorFor(contrastState)
// endregion
