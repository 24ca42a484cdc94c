/*
 * Shows one calculated promotion in a product list row: an optional offer label, the displayed
 * price and per-unit price, and an optional card icon.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import extensions.hide
import extensions.show
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import gi.IdRes
import gi.LayoutRes
import promotion.util.getPromotionIcon

class CalculatedPromotionPlpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayoutCompat(context, attrs, style) {

    private val offerLabel: OfferLabelPromotionPlpView
    private val priceView: AppCompatTextView
    private val cardImage: ImageView
    private val ppumView: TextView

    init {
        inflate(context, LayoutRes.layout_calculated_promotion_plp_view, this)
        offerLabel = findViewById(IdRes.offerViewPromo)
        priceView = findViewById(IdRes.tvPricePromo)
        cardImage = findViewById(IdRes.ivCardPromo)
        ppumView = findViewById(IdRes.ppumPromotion)
    }

    /**
     * The label and the icon are each shown or hidden on every call, so a reused view never keeps
     * the state of a previous promotion.
     */
    fun setPromotionValues(calculatedPromotion: CalculatedPromotion) {
        if (calculatedPromotion.text.isNullOrEmpty()) {
            offerLabel.hide()
        } else {
            offerLabel.setText(calculatedPromotion.text ?: "")

            offerLabel.show()
        }

        // Price and per-unit price are always written and never hidden, even when empty.
        priceView.setText(calculatedPromotion.displayedPrice)
        ppumView.setText(calculatedPromotion.displayedPpum)

        // The icon's visibility depends on the promotion name being non-empty, while the drawable
        // itself comes from getPromotionIcon.
        if (calculatedPromotion.name.isNullOrEmpty()) {
            cardImage.hide()
        } else {
            cardImage.setImageResource(calculatedPromotion.getPromotionIcon())
            cardImage.show()
        }
    }

}
