package seller

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise

/**
 * The store that serves the chosen address. code tells the outcome of the search (C000: a seller
 * covers the address; C001: none does); promises are the delivery times by cart size.
 */
@Keep
data class Seller(
    val code: String? = null,
    val id: String? = null,
    val name: String? = null,
    val deliveryMode: String? = null,
    val minimumOrder: Float? = null,
    val promises: List<Promise>? = null,
    val deliveryWindows: List<DeliveryWindow>? = null
) {
    /**
     * A time window the seller delivers in, and its price.
     */
    @Keep
    data class DeliveryWindow(
        val id: String?,
        val day: String?,
        val startTime: String?,
        val endTime: String?,
        val price: Float?
    )
}
