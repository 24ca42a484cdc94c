package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Icon beside a rich text message, the text centred on the row's height. Taps on the text do
 * nothing; the text is clickable only so that its spans can be styled as links.
 */
@Composable
fun AlertRichMessageIcon(
    icon: Int,
    description: AnnotatedString,
) {
    HeightAlignedRow {
        AlignVertically {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
        AlignVertically {
            ClickableText(
                text = description,
                modifier = Modifier.padding(10.dp),
                onClick = {},
            )
        }
    }
}

/**
 * Icon beside a message of up to ten lines, the text centred on the row's height.
 */
@Composable
fun AlertMessageIcon(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = fontGrayDark(),
    fontSize: TextUnit = textMedium(),
) {
    HeightAlignedRow(modifier = modifier) {
        AlignVertically {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
        AlignVertically {
            normalText(
                text = text,
                fontSize = fontSize,
                color = color,
                maxLines = 10,
                overflow = TextOverflow.Visible,
                paddingBottom = 4,
            )
        }
    }
}
