package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import resources.R

// Cart row with a label, an info icon that triggers onIconClick, and a value.
@Composable
fun ListItemCartDiscount(
    label: String,
    value: String,
    onIconClick: () -> Unit,
) {
    // The empty title and value strings are never shown, because both custom content slots are
    // given and replace the plain text.
    ListItemCartStyle(
        title = "",
        titleContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    style = styleBoldRedCherry()
                )
                HorizontalSpacer(dimensionResource(id = R.dimen.margin_8))
                // Color.Unspecified keeps the drawable's own colors. Only the 14dp icon is
                // clickable, not the label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimen14Dp())
                        .clickable {
                            onIconClick()
                        },
                    tint = Color.Unspecified
                )
            }
        },
        value = "",
        valueContent = {
            Text(
                text = value,
                style = styleBoldDarkGreen()
            )
        }
    )
}

// Cart row showing a title on the left and a value on the right; custom content
// replaces the plain text when given.
@Composable
fun ListItemCartStyle(
    title: String,
    titleContent: @Composable (() -> Unit)? = null,
    value: String,
    valueContent: @Composable (() -> Unit)? = null,
    boldTitle: Boolean = false,
    boldValue: Boolean = false,
    titleSize: TextUnit = textMedium(),
    valueSize: TextUnit = textMedium(),
    titleColor: Color = defaultTextColor(),
    valueColor: Color = defaultTextColor(),
) {
    // The 16dp bottom padding spaces stacked rows apart.
    Row(
        modifier = Modifier
            .padding(
                bottom = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When titleContent is given, title, boldTitle, titleSize and titleColor are all ignored;
        // the value side follows the same rule.
        if (titleContent == null) {
            Text(
                text = title,
                color = titleColor,
                fontSize = titleSize,
                fontWeight = if (boldTitle) FontWeight.Bold else FontWeight.Normal
            )
        } else {
            titleContent()
        }
        // The weighted spacer takes all leftover width, pushing the value to the row's right edge;
        // without it the value would sit right after the title.
        Spacer(
            modifier = Modifier
                .weight(
                    weight = 1f
                )
        )
        if (valueContent == null) {
            Text(
                text = value,
                color = valueColor,
                fontSize = valueSize,
                fontWeight = if (boldValue) FontWeight.Bold else FontWeight.Normal
            )
        } else {
            valueContent()
        }
    }
}
