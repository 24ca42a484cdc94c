/*
 * Wraps the single tvOffer TextView from layout_offer_label_view and exposes setters for its text,
 * colour and background.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import gi.IdRes
import gi.LayoutRes

class OfferLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayoutCompat(context, attrs, style) {

    private val label: TextView

    init {
        inflate(context, LayoutRes.layout_offer_label_view, this)
        label = findViewById(IdRes.tvOffer)
    }

    fun setText(text: String) {
        label.text = text
    }

    /**
     * Expects a colour resource id, resolved with no theme; a raw ARGB value would fail the
     * resource lookup.
     */
    fun setTextColor(textColor: Int) {
        label.setTextColor(resources.getColor(textColor, null))
    }

    /**
     * Expects a drawable or colour resource id for the label's background.
     */
    fun setBackground(background: Int) {
        label.setBackgroundResource(background)
    }

}
