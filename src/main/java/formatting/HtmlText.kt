package formatting

import android.text.Html
import android.text.Spanned

/**
 * The text read as HTML, with its tags turned into styling.
 */
fun toSpanned(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

fun String.toFormattedText(): CharSequence = toSpanned(this)
