/*
 * Reusable Compose pieces for forms and lists. One places a title above a full-width box that
 * holds caller content. One builds a label and value line on top of ListItemCartStyle. One is a
 * read-only dropdown selector made from LabeledTextField, an overlay that catches taps and a
 * themed DropdownMenu. One draws an icon next to up to two lines of text. The dropdown keeps its
 * selection, open state and measured width in remembered state, which lives for as long as the
 * composable stays in the composition.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R

/**
 * The content lambda runs inside a full-width Box under the title, so it can use BoxScope
 * modifiers such as align.
 */
@Composable
fun RowWithTitle(
    title: String,
    titleColor: Color = primaryTextColor(),
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Column {
            Text(
                text = title,
                style = titleTextStyle(titleColor),
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                content = content,
            )
        }
    }
}

@Composable
fun ListItemCartTotalizers(
    label: String,
    value: String,
    useBoldValue: Boolean = false,
) {
    // Both title and value are passed as empty strings, and the visible texts come through the
    // content slots instead. With useBoldValue the label switches to the primary style and the
    // value size rises from the margin_14 dimension to margin_16, converted to sp.
    ListItemCartStyle(
        title = "",
        titleContent = {
            Text(
                text = label,
                style = if (useBoldValue) primaryTextStyle() else secondaryTextStyle(secondaryTextColor()),
            )
        },
        value = "",
        valueContent = {
            Text(
                text = value,
                style = primaryTextStyle(
                    dimensionResourceToSp(if (useBoldValue) R.dimen.margin_16 else R.dimen.margin_14),
                ),
            )
        },
    )
}

/**
 * A long sentence checks that TextWithIcon wraps to two lines and cuts off the rest with an
 * ellipsis.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xffffff,
)
@Composable
fun PreviewLongTextWithIcon() {
    TextWithIcon(
        text = "The neverending trials failed to kill me, " +
                "and once again I bloom a lotus flower",
        iconRes = R.drawable.ic_account_legal_info,
        iconWidth = defaultIconSize(),
        iconHeight = defaultIconSize(),
    )
}

@Composable
fun DropdownSpinner(
    label: String,
    textStyle: TextStyle = TextStyle(fontFamily = HelveticaNeueFonts.helveticaNeueFamily),
    list: List<String>,
    preselected: String,
    onSelectionChanged: (String) -> Unit,
    labelColor: Color = textFieldLabelColor(),
    valueStyle: TextStyle = TextStyle(color = Color.Unspecified),
    enabled: Boolean = false,
    value: String = "",
    valueBackgroundColor: Color = Color.White.copy(alpha = 0.0f),
    cornerRadius: Dp = 20.dp,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current

    // The remember call has no key, so preselected only seeds the first value. If the caller later
    // passes a new preselected, the shown selection does not change; only a click on a menu item
    // updates it.
    var selectedItem by remember { mutableStateOf(preselected) }
    var isDropdownExpanded by remember { mutableStateOf(false) }
    var textFieldWidth by remember { mutableStateOf(0.0f) }
    // Holds 10.dp until the first layout pass, then the Box's measured width. For example, 720 px
    // at density 2.0 gives 360.dp, so every menu item matches the field's width.
    var dropdownWidth by remember { mutableStateOf(10.dp) }

    // This Box is both the source of the width measurement and the parent that the tap-catching
    // Spacer fills with matchParentSize.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            textFieldWidth = coordinates.size.width.toFloat()
            // The reported size is in pixels, so it goes through the current density to become a
            // Dp usable by Modifier.width.
            dropdownWidth = with(density) { coordinates.size.width.toDp() }
        }
    ) {
        Column {
            // The field is read-only and its onValueChange does nothing, so its text changes only
            // through selectedItem. The caller's value parameter is shown only as the placeholder,
            // and the trailing arrow follows isDropdownExpanded.
            LabeledTextField(
                label = label,
                labelStyle = textStyle,
                value = selectedItem,
                labelColor = labelColor,
                textStyle = valueStyle,
                unfocusedBorderColor = fieldBorderColor(),
                focusedBorderColor = fieldBorderColor(),
                trailingIcon = {
                    Icon(
                        painter = painterResource(
                            id = if (isDropdownExpanded) {
                                R.drawable.ic_arrow_up
                            } else {
                                R.drawable.ic_arrow_down
                            },
                        ),
                        contentDescription = "",
                        tint = iconTint(),
                        modifier = Modifier
                            .width(iconSize())
                            .height(iconSize()),
                    )
                },
                onValueChange = { },
                readOnly = true,
                enabled = enabled,
                placeholder = value,
            )

            // Anchor of the dropdown, shifted up by 21dp.
            Box(modifier = Modifier.offset(y = (-21).dp)) {
                // DropdownMenu takes its popup colour from the theme's surface and its shape from
                // shapes.medium. Overriding both here lets valueBackgroundColor (by default white
                // at zero alpha) and cornerRadius apply to the popup itself. The caller's modifier
                // goes to the menu, not to the outer Box.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(surface = valueBackgroundColor),
                    shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(cornerRadius)),
                ) {
                    // The menu's own modifier adds a border and a white fill in the same rounded
                    // shape. Tapping outside calls onDismissRequest, which closes it without
                    // changing the selection.
                    DropdownMenu(
                        modifier = modifier
                            .border(borderWidth(), borderColor(), RoundedCornerShape(cornerRadius))
                            .background(Color.White, RoundedCornerShape(cornerRadius)),
                        expanded = isDropdownExpanded,
                        onDismissRequest = { isDropdownExpanded = false },
                    ) {
                        // An item click stores the choice, closes the menu and only then calls
                        // onSelectionChanged. An empty list opens an empty menu, and duplicate
                        // strings show as identical rows.
                        list.forEach { item ->
                            DropdownMenuItem(
                                onClick = {
                                    selectedItem = item
                                    isDropdownExpanded = false
                                    onSelectionChanged(item)
                                },
                                modifier = Modifier.width(dropdownWidth),
                            ) {
                                Text(text = item)
                            }
                        }
                    }
                }
            }
        }

        // Covers the whole field and toggles the dropdown on tap.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable { isDropdownExpanded = !isDropdownExpanded },
        )
    }
}

/**
 * Icon followed by up to two lines of text, both centred on the row's height. An empty text
 * leaves only the icon.
 */
@Composable
fun TextWithIcon(
    text: String,
    @DrawableRes iconRes: Int,
    iconWidth: Dp = defaultIconSize(),
    iconHeight: Dp = defaultIconSize(),
    textColor: Color = fontGraysLight(),
    space: Dp = defaultIconSpacing(),
) {
    HeightAlignedRow {
        AlignVertically {
            // Color.Unspecified keeps the drawable's own colours, and a null contentDescription
            // marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.width(iconWidth).height(iconHeight),
                tint = Color.Unspecified,
            )
        }
        // The spacer is added whether or not there is text, so an empty text still leaves this gap
        // after the icon.
        SpacerHorizontal(space)
        AlignVertically {
            Column {
                // With empty text the Column stays but holds nothing, so the row's height comes
                // from the icon alone.
                if (text.isNotEmpty()) {
                    normalText(
                        text = text,
                        color = textColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        paddingBottom = 6,
                    )
                }
            }
        }
    }
}
