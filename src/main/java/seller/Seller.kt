package seller

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise

/**
 * The store (seller) that serves the user's address: its code, name, delivery mode and delivery
 * promises.
 */
@Keep
data class Seller(
    val code: String?,
    val name: String?,
    val deliveryMode: String?,
    val promises: List<Promise>?
)
