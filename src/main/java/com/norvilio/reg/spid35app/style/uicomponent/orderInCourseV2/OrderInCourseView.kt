/*
 * A single order row in the orders-in-course list. bind first builds localOrder through
 * getOrderWithPromiseOrDeliveryWindow using the today and another-day delivery labels. Every field
 * and the click then use that derived order. The tracking status picks both the Lottie animation
 * and the title. The completion date appears only when present, and the subtitle depends on
 * whether a delivery window exists.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderInCourseV2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.databinding.OrderItemBinding
import extensions.formatDate
import extensions.hide
import extensions.show
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import res.R

class OrderInCourseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view once, at construction, and the binding
     * wraps it for every later bind call.
     */
    var viewBinding: OrderItemBinding = OrderItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.item_order_in_course, this, true)
    )

    /**
     * Statuses with no case, such as PENDING, leave the current animation unchanged, but
     * playAnimation still runs.
     */
    private fun bindStatusIcon(status: OrderTrackingStatus) {
        viewBinding.lottieIcon.apply {
            when (status) {
                OrderTrackingStatus.CREATED -> setAnimation(R.raw.order_created)
                OrderTrackingStatus.PICKING -> setAnimation(R.raw.order_picking)
                OrderTrackingStatus.INVOICE -> setAnimation(R.raw.order_invoice)
                OrderTrackingStatus.SHIPPING -> setAnimation(R.raw.order_shipping)
                OrderTrackingStatus.COMPLETED -> setAnimation(R.raw.order_complete)
                else -> {}
            }
        }.playAnimation()
    }

    /**
     * The PENDING title drops the first three characters of its with-icon string. Any status not
     * listed, COMPLETED included, falls back to the complete title.
     */
    private fun getStatusTitle(status: OrderTrackingStatus): String =
        when (status) {
            OrderTrackingStatus.CREATED -> resources.getString(R.string.orders_in_course_cell_created_title)
            OrderTrackingStatus.PICKING -> resources.getString(R.string.orders_in_course_cell_picking_title)
            OrderTrackingStatus.INVOICE -> resources.getString(R.string.orders_in_course_cell_invoice_title)
            OrderTrackingStatus.SHIPPING -> resources.getString(R.string.orders_in_course_cell_shipping_title)
            OrderTrackingStatus.PENDING ->
                resources.getString(R.string.orders_in_course_cell_pending_title_with_icon).drop(3)
            else -> resources.getString(R.string.orders_in_course_cell_complete_title)
        }

    fun bind(orderItem: Order, onItemClick: ((Order) -> Unit)?) {
        val todayDelivery = resources.getString(R.string.cart_today_delivery)
        val anotherDayDelivery = resources.getStringArray(R.array.cart_another_day_delivery)

        val localOrder = orderItem.getOrderWithPromiseOrDeliveryWindow(todayDelivery, anotherDayDelivery)

        // The order number is joined straight onto the label string, with no separator added.
        viewBinding.tvOrderNumber.text = resources.getString(R.string.order_number) + localOrder.orderId

        // A null or empty value hides the date. Otherwise the date is formatted and show is called
        // explicitly, so a row hidden by an earlier bind becomes visible again.
        if (localOrder.originCompletedAt.isNullOrEmpty()) {
            viewBinding.tvOrderDate.hide()
        } else {
            viewBinding.tvOrderDate.text = localOrder.originCompletedAt?.let { formatDate(it) }.orEmpty()
            viewBinding.tvOrderDate.show()
        }
        bindStatusIcon(localOrder.status)
        viewBinding.tvTitle.text = getStatusTitle(localOrder.status)
        viewBinding.tvEstimatedTime.text = localOrder.approxDeliveryTime
        // The arrival text is used only when both window bounds are non-empty. It is the label, a
        // space, then windowDeliveryDate in lowercase. For example, the label "Arrives" with the
        // date "Monday" gives "Arrives monday".
        viewBinding.tvSubTitle.text = if (localOrder.deliveryWindowFrom.isNotEmpty() && localOrder.deliveryWindowTo.isNotEmpty()) {
            resources.getString(R.string.cart_arrive_label) + " ${localOrder.windowDeliveryDate.lowercase()}"
        } else {
            resources.getString(R.string.orders_item_in_progress_subt)
        }
        // The callback receives the derived localOrder, not the orderItem passed in.
        viewBinding.lytItem.setOnClickListener { onItemClick?.invoke(localOrder) }
    }
}
