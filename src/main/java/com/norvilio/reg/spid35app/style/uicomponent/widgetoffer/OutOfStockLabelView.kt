/*
 * A fixed out-of-stock label whose whole appearance comes from layout_out_of_stock_label_view,
 * inflated into itself.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import gi.LayoutRes

class OutOfStockLabelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        style: Int = 0
) : LinearLayoutCompat(context, attrs, style) {

    init {
        inflate(context, LayoutRes.layout_out_of_stock_label_view, this)
    }
}
