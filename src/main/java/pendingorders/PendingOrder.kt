package pendingorders

import androidx.annotation.Keep
import java.util.Date

/**
 * An order number whose detail is still to be shown, with the time it was added. CommonCacheImpl
 * keeps a JSON list of these.
 */
@Keep
data class PendingOrder(
    val id: String?,
    val date: Date
)
