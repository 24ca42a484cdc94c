package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import resources.R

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
            // Full width lets content position itself with BoxScope alignment across the whole
            // row, not just the title's width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                content = content,
            )
        }
    }
}

/**
 * With useBoldValue, the label switches to the primary style and the value grows from margin_14 to
 * margin_16.
 */
@Composable
fun ListItemCartTotalizers(
    label: String,
    value: String,
    useBoldValue: Boolean = false,
) {
    // Label and value are drawn through the content slots, so the plain title and subtitle strings
    // are left empty.
    ListItemCartStyle(
        title = "",
        titleContent = {
            Text(
                text = label,
                style = if (useBoldValue) primaryTextStyle() else secondaryTextStyle(secondaryTextColor()),
            )
        },
        subtitle = "",
        subtitleContent = {
            Text(
                text = value,
                style = primaryTextStyle(
                    textSizeResource(if (useBoldValue) R.dimen.margin_16 else R.dimen.margin_14),
                ),
            )
        },
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xffffff,
)
@Composable
fun PreviewLongTextWithIcon() {
    // Long text previews the layout beyond one short line.
    TextWithIcon(
        text = "The neverending trials failed to kill me, " +
                "and once again I bloom a lotus flower",
        iconRes = R.drawable.ic_account_legal_info,
        iconWidth = defaultIconSize(),
        iconHeight = defaultIconSize(),
    )
}
