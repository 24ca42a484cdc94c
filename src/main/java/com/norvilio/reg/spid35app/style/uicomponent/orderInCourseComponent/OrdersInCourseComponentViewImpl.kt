/*
 * A card that swaps its content for a several-orders layout showing how many orders are in course,
 * and passes taps to a stored callback. setListener may run before or after setupView, because the
 * click lambda reads the callback only when a tap happens.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderInCourseComponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.norvilio.reg.spid35app.domain.model.orders.Order
import res.R

class OrdersInCourseComponentViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    var multiOrdersView: View? = null
    var ordersInCourseCallBack: (() -> Unit)? = null
    var tvTitle: TextView? = null

    /**
     * Every lookup is null-safe, so nothing is bound before setupView sets multiOrdersView. For a
     * list of 3 orders, both the title's format argument and the circle show "3".
     */
    private fun bindOrdersCount(count: Int) {
        multiOrdersView?.findViewById<TextView>(R.id.tvOrderInCourse)?.text = resources.getString(R.string.order_component_several_title, count.toString())
        multiOrdersView?.findViewById<TextView>(R.id.tvCircleQuantity)?.text = count.toString()
        multiOrdersView?.findViewById<CardView>(R.id.cardViewComponent)?.setOnClickListener { ordersInCourseCallBack?.invoke() }
    }

    fun setupView(ordersInCourse: List<Order>) {
        // Clearing first stops repeated setupView calls from stacking copies of the layout.
        // View.inflate with a root returns that root, so multiOrdersView ends up being this card.
        removeAllViews()
        multiOrdersView = inflate(context, R.layout.order_in_course_component_several_orders, this)
        bindOrdersCount(ordersInCourse.size)
    }

    fun setListener(onClicked: () -> Unit) {
        this.ordersInCourseCallBack = onClicked
    }
}
