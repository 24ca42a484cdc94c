/*
 * Wraps a single TextView from layout_offer_label_promotion_plp_view and exposes its text, colour
 * and background.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import gi.IdRes
import gi.LayoutRes

class OfferLabelPromotionPlpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayoutCompat(context, attrs, style) {

    private val label: TextView

    init {
        inflate(context, LayoutRes.layout_offer_label_promotion_plp_view, this)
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
     * Expects a drawable resource id for the label's background.
     */
    fun setBackground(background: Int) {
        label.setBackgroundResource(background)
    }

}
