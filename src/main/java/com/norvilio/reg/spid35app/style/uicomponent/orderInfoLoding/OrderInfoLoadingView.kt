/*
 * Builds an order card that shows a loading title and an order number, and passes card clicks to a
 * callback supplied by the caller. The constructor reads margin and elevation attributes, inflates
 * the card layout into this view and applies those values to the card once. bindOrderInfo then
 * fills in the texts and the click handling, and can be called again to rebind.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderInfoLoding

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

import res.IdRes
import res.LayoutRes
import res.RStyleable
import res.StringRes


class OrderInfoLoadingView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayoutCompat(context, attrs, defStyleAttr) {
        // These dimensions are read in the constructor, in pixels, and each stays 0 when its
        // attribute is absent from the XML.
        private var cardMarginTop: Float = 0f
        private var cardMarginBottom: Float = 0f
        private var cardMarginStart: Float = 0f
        private var cardMarginEnd: Float = 0f
        private var cardElevation: Float = 0f

    init {
        val array =
            context.obtainStyledAttributes(
                attrs,
                RStyleable.OrderInfoLoadingView,
                0,
                0
            )

        cardMarginTop =
            array.getDimension(
                RStyleable.OrderInfoLoadingView_cardMarginTop,
                0f
            )
        cardMarginBottom =
            array.getDimension(
                RStyleable.OrderInfoLoadingView_cardMarginBottom,
                0f
            )
        cardMarginStart =
            array.getDimension(
                RStyleable.OrderInfoLoadingView_cardMarginStart,
                0f
            )
        cardMarginEnd =
            array.getDimension(
                RStyleable.OrderInfoLoadingView_cardMarginEnd,
                0f
            )
        cardElevation =
            array.getDimension(
                RStyleable.OrderInfoLoadingView_cardElevation,
                0f
            )
        // Recycling before inflating causes no problem because every value has already been copied
        // into a field.
        array.recycle()

        inflate(context, LayoutRes.order_info_loading, this)

        val cardView =
            findViewById<CardView>(IdRes.crd_content)
        // The cast needs the card's parent in the inflated layout to give out LinearLayoutCompat
        // params; otherwise construction throws ClassCastException.
        val params =
            cardView.layoutParams as LinearLayoutCompat.LayoutParams

        // toInt truncates, so a dimension of 12.7px becomes a 12px margin.
        params.topMargin = cardMarginTop.toInt()
        params.bottomMargin = cardMarginBottom.toInt()
        params.leftMargin = cardMarginStart.toInt()
        params.rightMargin = cardMarginEnd.toInt()

        cardView.elevation = cardElevation
    }

    fun bindOrderInfo(
        orderNumber: String,
        callback: (() -> Unit)?
    ) {
        // The call is null-safe, so a null callback turns the click into a no-op.
        fun invokeCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }

        val tvOrderNumber =
            findViewById<TextView>(IdRes.tvOrderNumber)
        // orderNumber is appended straight after the resource text with no separator added here,
        // so "123" follows the label's last character directly.
        val orderNumberText = "${context.getString(StringRes.order_number)}$orderNumber"

        findViewById<AppCompatTextView>(IdRes.tvLoadingOrder).apply {
            // drop(3) removes the first three characters of the resource string; a string shorter
            // than three characters gives an empty title.
            setText(
                resources.getString(
                    StringRes.orders_in_course_cell_pending_title_with_icon
                ).drop(3)
            )
        }

        tvOrderNumber.apply { setText(orderNumberText) }

        // Each bind replaces the previous click listener on the card.
        findViewById<CardView>(IdRes.crd_content)
            .setOnClickListener { invokeCallback(callback) }
    }
}
