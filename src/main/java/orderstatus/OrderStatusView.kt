package orderstatus

import delivery.DeliveryType

/**
 * The toolbar label with the state of the delivery promise.
 */
interface OrderStatusView {
    fun setState(orderState: DeliveryType)

    fun initView()

    /**
     * Shows the promise: delayedItems products delayed, deliveryMinutes to delivery, and whether an
     * order is already in course.
     */
    fun setDeliveryTime(delayedItems: Int, deliveryMinutes: Int?, orderInCourse: Boolean)
}
