package components

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes

/**
 * Builds the styled texts of the code validation screens: a string with a value put in and shown
 * in bold, and the retries notice with its highlighted part.
 */
interface SpannableTextBuilder {

    /**
     * The string resId with value put in its placeholder. The value is bold; with
     * shouldBoldUntilPeriod the bold runs on to the first period after it.
     */
    fun Context.buildCountdownSpannable(
        @StringRes resId: Int,
        value: String,
        shouldBoldUntilPeriod: Boolean
    ): SpannableString {
        val text = getString(resId, value)
        val spannable = SpannableString(text)
        val start = text.indexOf(value)
        if (start >= 0) {
            val period = if (shouldBoldUntilPeriod) text.indexOf('.', start) else -1
            val end = if (period >= 0) period else start + value.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * The retries notice, indented by retriesTextPadding pixels, with length characters from
     * textIndex in bold. A textIndex of -1 (the highlighted text is not in the notice) bolds
     * nothing.
     */
    fun Context.buildRetriesSpannable(
        textIndex: Int,
        length: Int,
        retriesTextPadding: Int,
        text: String
    ): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(LeadingMarginSpan.Standard(retriesTextPadding), 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (textIndex >= 0 && textIndex + length <= text.length) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), textIndex, textIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
