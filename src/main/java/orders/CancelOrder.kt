package orders

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus

/**
 * The shop's answer to a cancel request: the order and the state it was left in.
 */
@Keep
data class CancelOrder(val orderId: String, val status: OrderTrackingStatus)
