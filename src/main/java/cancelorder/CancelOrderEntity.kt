package cancelorder

import androidx.annotation.Keep

/**
 * An order the user asked to cancel, kept until the shop confirms it.
 */
@Keep
data class CancelOrderEntity(val orderId: String?, val reason: String?)
