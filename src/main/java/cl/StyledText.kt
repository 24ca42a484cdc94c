package cl

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * The text with the style's font, size, weight and colour over all of it; empty for null.
 */
fun toStyledText(text: String?, style: TextStyle): AnnotatedString =
    AnnotatedString(text.orEmpty(), style.toSpanStyle())
