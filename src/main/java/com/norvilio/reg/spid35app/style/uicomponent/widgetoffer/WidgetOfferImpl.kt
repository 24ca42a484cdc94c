/*
 * An offer banner that builds its content lazily through ViewSetup.setupView, either inflating the
 * offer layout or clearing all children.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import gi.IdRes
import gi.LayoutRes
import promotion.util.ViewSetup

class WidgetOfferImpl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        style: Int = 0
) : LinearLayout(context, attrs, style), ViewSetup {

    private lateinit var offerTextView: AppCompatTextView
    var wasCreated = false

    /**
     * Sets wasCreated on either branch and returns whether content now exists; textSize is applied
     * only when visible.
     */
    override fun setupView(isVisible: Boolean, textSize: Float) : Boolean {
        wasCreated = true
        return if (isVisible) {
            inflate(context, LayoutRes.layout_widget_offer, this)
            offerTextView = findViewById(IdRes.tvOffer)
            offerTextView.textSize = textSize
            true
        } else {
            removeAllViews()
            false
        }
    }

    /**
     * Requires an earlier setupView(true), since offerTextView is lateinit and throws
     * UninitializedPropertyAccessException otherwise.
     */
    fun setOfferText(text: String) {
        offerTextView.setText(text)
    }

}
