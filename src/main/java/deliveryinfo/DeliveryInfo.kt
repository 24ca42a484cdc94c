package deliveryinfo

import androidx.annotation.Keep

/**
 * The delivery chosen for the checkout: the SLA and, for a scheduled delivery, its window.
 */
@Keep
data class DeliveryInfo(
    val selectedSla: String? = null,
    val windowStart: String = "",
    val windowEnd: String = "",
    val isExpress: Boolean = true
)
